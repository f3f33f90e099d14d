/*
 * Downloads an image over HTTP and decodes it to a bitmap, blocking until done. It returns null
 * for an empty URL, for any failure, or for data the decoder cannot read.
 */
package com.velsania.android.library.zq;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetBitmap {

	public static Bitmap getBitmap(String url) {
		if (url == null || url.equals("")) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Android throws here when this runs on the main thread, and the catch below turns
			// that into null.
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
