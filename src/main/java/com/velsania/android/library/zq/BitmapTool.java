/*
 * Center-crops a bitmap to a square whose side is its shorter edge. A 400x300 input gives a
 * 300x300 square taken from x 50, y 0.
 */
package com.velsania.android.library.zq;

import android.graphics.Bitmap;

public class BitmapTool {

	// 居中截取正方形
	public static Bitmap screenShot(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int size = Math.min(w, h);
		return Bitmap.createBitmap(bitmap, (w - size) / 2, (h - size) / 2, size, size);
	}
}
