/*
 * Turns a server response string into a list of Active records. The text is parsed as an object,
 * its "activeList" value is parsed again as a JSON array, and each element becomes an Active built
 * from seven string fields. Each lookup and parse failure is caught and printed, so a missing key
 * leaves its field blank and unparsable text yields an empty list.
 */
package com.velsania.android.zhiyuanzhe.activities;

import com.velsania.android.zhiyuanzhe.personal.Active;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitiesAnalysisJson {
	public static List<Active> ActivitiesAnalysisJson(String back) {
		List<Active> list = new ArrayList<Active>();
		JSONObject jobject = null;
		try {
			jobject = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String activeList = "";
		if (jobject != null) {
			try {
				jobject.getString("teamName");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				activeList = jobject.getString("activeList");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		JSONArray jarray = null;
		try {
			// If the object failed to parse or had no "activeList", the string is still empty,
			// parsing fails here and jarray stays null.
			jarray = new JSONArray(activeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jo = (JSONObject) jarray.opt(i);
				// each entry starts empty, so a missing key takes nothing from the entry before
				String actId = "";
				String cname = "";
				String beginDate = "";
				String address = "";
				String description = "";
				String logoUrl = "";
				String actType = "";

				try {
					actId = jo.getString("actId");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					cname = jo.getString("cname");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					beginDate = jo.getString("beginDate");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					address = jo.getString("address");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					description = jo.getString("description");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					logoUrl = jo.getString("logoUrl");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					actType = jo.getString("actType");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Active active = new Active(actId, cname, beginDate, address,
						description, logoUrl, actType);
				list.add(active);
			}
			// Both branches return the same list, which is never null; with no array it is empty.
			return list;
		} else
			return list;
	}
}
