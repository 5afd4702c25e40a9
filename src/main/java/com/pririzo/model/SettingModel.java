package com.pririzo.model;

/**
 * No fields and no Model methods; only the ModelUtils native signatures use it.
 */
public class SettingModel {
}
