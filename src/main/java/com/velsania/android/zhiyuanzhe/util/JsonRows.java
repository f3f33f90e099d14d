/*
 * Template parser in which subclasses map one JSON object to one row.
 */
package com.velsania.android.zhiyuanzhe.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把json数组的每个对象转成一行；解析失败时返回空列表，不返回null
 */
public abstract class JsonRows<T> {

	protected abstract T row(JSONObject jo);

	public List<T> parse(String back) {
		List<T> list = new ArrayList<T>();
		JSONArray jarray = null;
		try {
			// Any exception, including one from null input, leaves jarray null and gives an empty
			// list.
			jarray = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				// Elements that are not objects are skipped, so [{"a":1}, 5] gives one row.
				JSONObject jo = jarray.optJSONObject(i);
				if (jo != null) {
					list.add(row(jo));
				}
			}
		}
		return list;
	}
}
