/*
 * Formats a date with the given pattern in the default locale and time zone.
 */
package com.velsania.android.zhiyuanzhe.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String dateToStr(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
