/*
 * Helpers for hashing and for building request parameters.
 */
package com.velsania.android.zhiyuanzhe.util;

import java.security.MessageDigest;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class HttpUtils {

	/**
	 * 按顺序拼接后取MD5（小写十六进制）
	 */
	public static String MD5uIdAnduserToken(List<String> list) {
		StringBuilder sb = new StringBuilder();
		// Joined in list order with no separator, and a null element adds the text null.
		for (String s : list) {
			sb.append(s);
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// The mask turns a byte such as -1 into 255 so it prints ff, and %02x pads 10 to
				// 0a, giving 32 characters in all.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static AjaxParams getNewsList(String newsid) {
		AjaxParams params = new AjaxParams();
		// The params hold a single newsid entry.
		params.put("newsid", newsid);
		return params;
	}
}
