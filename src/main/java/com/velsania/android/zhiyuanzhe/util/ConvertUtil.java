/*
 * Converts loosely typed values to String, Date, number and Boolean. Null input gives null, except
 * in toBoolean, where it gives false.
 */
package com.velsania.android.zhiyuanzhe.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertUtil {
	/**
	 * Tried longest first because SimpleDateFormat.parse can stop before the end of the text. A
	 * date-only pattern tried first would accept text that includes a time and drop the time.
	 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	public static String toString(Object value) {
		return value == null ? null : value.toString();
	}

	public static Date toDate(Object value) {
		if (value == null || value instanceof Date) {
			return (Date) value;
		}
		String s = value.toString().trim();
		for (String pattern : DATE_PATTERNS) {
			// A new formatter is made for each pattern because SimpleDateFormat holds state while
			// parsing. Non-lenient mode rejects values such as month 13.
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			try {
				return format.parse(s);
			} catch (ParseException e) {
			}
		}
		throw new IllegalArgumentException("无法转换为日期：" + s);
	}

	public static Integer toInt(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			// Numbers are narrowed, so 3.9 gives 3 and a long outside the int range wraps. Text
			// such as "3.9" or an empty string throws NumberFormatException instead.
			return ((Number) value).intValue();
		}
		return Integer.valueOf(value.toString().trim());
	}

	public static Long toLong(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		return Long.valueOf(value.toString().trim());
	}

	public static Double toDouble(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		return Double.valueOf(value.toString().trim());
	}

	public static Boolean toBoolean(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		String s = value == null ? "" : value.toString().trim();
		// Only true in any letter case, or 1, gives true; yes, 0 and null give false.
		return "true".equalsIgnoreCase(s) || "1".equals(s);
	}
}
