/*
 * Reads a whole asset file into memory and decodes it as UTF-8. A missing or unreadable asset
 * gives an empty string, the same result as an empty file, and the stream is closed either way.
 */
package com.velsania.android.zhiyuanzhe.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

	public static String getFromAssets(Context context, String name) {
		try (InputStream is = context.getAssets().open(name)) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			return bos.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
