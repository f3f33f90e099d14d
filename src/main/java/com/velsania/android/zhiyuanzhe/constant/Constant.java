/*
 * Shared static settings: an app folder under external storage and its user subfolder, the scan
 * purpose, and label keys mapped to codes 1 to 7.
 */
package com.velsania.android.zhiyuanzhe.constant;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

public class Constant {
	public static String FILE = Environment.getExternalStorageDirectory() + "/zhiyuanzhe";
	public static String USERFILE = FILE + "/user";
	// 扫描用途：signin, signout, actTime, base, else
	public static String CAPTYPE = "";
	/**
	 * This is a HashMap, so iteration does not follow insertion order; look codes up by key.
	 */
	public static Map<String, Integer> typeMap = new HashMap<String, Integer>();

	static {
		typeMap.put("证件类型", 1);
		typeMap.put("政治面貌", 2);
		typeMap.put("学历", 3);
		typeMap.put("社会职业", 4);
		typeMap.put("服务特长", 5);
		typeMap.put("服务时间", 6);
		typeMap.put("sex", 7);
	}
}
