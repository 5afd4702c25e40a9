/*
 * Empty class used as the argument type of the native commercial update and save methods in
 * ModelUtils.
 */
package com.pririzo.model;

public class CommercialModel {
}
