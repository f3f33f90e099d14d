/*
 * Null-tolerant string helpers: a literal replace-all that turns a null replacement into empty
 * text, and a check that text is not blank.
 */
package com.velsania.android.zhiyuanzhe.util;

public class StrUtil {

	public static String replaceAllStr(String src, String from, String to) {
		if (src == null) {
			return src;
		}
		if (to == null) {
			to = "";
		}
		return src.replace(from, to);
	}

	public static boolean isNotNull(String str) {
		return str != null && !str.trim().equals("");
	}
}
