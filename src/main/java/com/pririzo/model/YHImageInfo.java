package com.pririzo.model;

/**
 * One region of an image sheet, as read from the imageInfo config: position, size and the name of
 * the sheet (image/<originalPIc>.png).
 */
public class YHImageInfo {
	private int x;
	private int y;
	private int width;
	private int hight;
	private String originalPIc;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHight() {
		return hight;
	}

	public void setHight(int hight) {
		this.hight = hight;
	}

	public String getOriginalPIc() {
		return originalPIc;
	}

	public void setOriginalPIc(String originalPIc) {
		this.originalPIc = originalPIc;
	}
}
