/*
 * Callback pair that ButtonAdapter forwards to, only while the button is enabled.
 */
package com.pririzo.model.compontes.interfaces;

public interface OnClickListener {

	void onClick();

	void changePic();

}
