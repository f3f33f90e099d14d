/*
 * Parses the news-list reply, an object whose code "0" marks result as a JSON array of items. Each
 * item becomes a NewsList_Model with newsid, title, abs and dateline, while version, listtype and
 * prop are "" and imgs is null. Any unreadable or failing reply returns null, which callers tell
 * apart from an empty list. getJSONParserResultArray turns a JSON array text into a String array.
 */
package com.velsania.android.zhiyuanzhe.news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsList_JsonAnalysis {

	public static ArrayList<NewsList_Model> NewsList_JsonAnalysis (String back) {
		ArrayList<NewsList_Model> list = new ArrayList<NewsList_Model>();
		JSONObject jsonObject = null;
		try {
			// If parsing fails, jsonObject stays null; the getString calls below then throw, their
			// catch blocks swallow it, and code stays "", so the method returns null.
			jsonObject = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String code = "", result = "";
		try {
			code = jsonObject.getString("code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Android's getString returns the array value as JSON text, which is parsed again as a
			// JSONArray below.
			result = jsonObject.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(code != null && code.equals("0") && result != null){
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(jsonArray != null){
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
					// Each missing key leaves its field at "", so an item
					// {"newsid":"12","title":"A"} yields abs "" and dateline "".
					String version = "",newsid = "",title = "",abs = "",dateline = "",listtype = "",imgs = null,prop = "";
					try {
						newsid = jsonObject1.getString("newsid");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						title = jsonObject1.getString("title");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						abs = jsonObject1.getString("abs");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						dateline = jsonObject1.getString("dateline");
					} catch (Exception e) {
						e.printStackTrace();
					}
					NewsList_Model vo = new  NewsList_Model(version, newsid,title ,abs, dateline, listtype, imgs, prop);
					list.add(vo);
				}
				// A result holding an empty array returns an empty list, not null.
				return list;
			}
		}
		return null;//读不出或出错的答复不当作空列表
	}
	
	public static String[] getJSONParserResultArray(String str){
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonArray == null) {
			// Text that is not a JSON array gives an empty array instead of null.
			return new String[0];
		}
		String[] s = new String[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				// An element that getString cannot read stays null at its index.
				s[i] = jsonArray.getString(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return s;
	}
	
}
