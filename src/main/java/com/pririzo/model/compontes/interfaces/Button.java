/*
 * Abstract Componet that adds an enabled flag and an isNoOnButton flag, both true by default, plus
 * abstract onClick and changePic hooks that subclasses such as ButtonAdapter implement.
 */
package com.pririzo.model.compontes.interfaces;

public abstract class Button extends Componet {

	private boolean isEnable = true;

	private boolean isNoOnButton = true;

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public boolean isNoOnButton() {
		return isNoOnButton;
	}

	public void setNoOnButton(boolean isNoOnButton) {
		this.isNoOnButton = isNoOnButton;
	}

	public abstract void changePic();

	public abstract void onClick();

}
