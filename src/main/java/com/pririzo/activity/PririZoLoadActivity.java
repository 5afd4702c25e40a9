/*
 * Declares a YHActivity subclass that adds no members of its own.
 */
package com.pririzo.activity;

public class PririZoLoadActivity extends YHActivity {
}
