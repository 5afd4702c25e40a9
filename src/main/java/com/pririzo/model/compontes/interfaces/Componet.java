package com.pririzo.model.compontes.interfaces;

import android.graphics.Bitmap;

import com.pririzo.surface.MainSurface;

/**
 * A named control drawn on the table's surface: its bitmap and its top-left corner in screen
 * pixels. Subclasses draw it (onDraw) and give its touch size (getWidth/getHeight).
 */
public abstract class Componet implements MainSurface.Drawable {

	private String name;

	private Bitmap bitmap;

	private int layoutX;

	private int layoutY;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getLayoutX() {
		return layoutX;
	}

	public void setLayoutX(int layoutX) {
		this.layoutX = layoutX;
	}

	public int getLayoutY() {
		return layoutY;
	}

	public void setLayoutY(int layoutY) {
		this.layoutY = layoutY;
	}

	/**
	 * Width of the bitmap in its own pixels, before the screen scale.
	 */
	public int getPicWidth() {
		return bitmap.getWidth();
	}

	public int getPicHeight() {
		return bitmap.getHeight();
	}

	public abstract int getWidth();

	public abstract int getHeight();

}
