/*
 * Empty subclass; all of its behaviour comes from YHActivity.
 */
package com.pririzo.activity;

public class YHWealthActivity extends YHActivity {
}
