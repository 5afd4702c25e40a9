/*
 * Single-method contract that takes an Android MotionEvent and returns a boolean.
 */
package com.pririzo.model.compontes.interfaces;

import android.view.MotionEvent;

public interface OntouchEvent {
	public boolean OnTouchEvent(MotionEvent event);

}
