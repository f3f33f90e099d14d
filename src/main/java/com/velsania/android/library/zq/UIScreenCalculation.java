/*
 * Holds a design size and a screen size and returns their width ratio and height ratio.
 */
package com.velsania.android.library.zq;

public class UIScreenCalculation {
	private int uiWidth;
	private int uiHeight;
	private int screenWidth;
	private int screenHeight;

	public void putUI_W_H_D(int width, int height, float density) {
		uiWidth = width;
		uiHeight = height;
	}

	public void putScreen_W_H_D(int width, int height, float density) {
		screenWidth = width;
		screenHeight = height;
	}

	/**
	 * This is float division: a screen width of 1080 over a design width of 720 gives 1.5. A
	 * design width of 0 gives Infinity rather than an exception.
	 */
	public float getScreenUIProportion() {
		return (float) screenWidth / uiWidth;
	}

	public float getScreenUIProportion_Height() {
		return (float) screenHeight / uiHeight;
	}
}
