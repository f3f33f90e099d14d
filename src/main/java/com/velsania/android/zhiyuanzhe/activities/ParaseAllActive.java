package com.velsania.android.zhiyuanzhe.activities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Never returns null: unparseable input gives an empty list.
 */
public class ParaseAllActive {

	public static List<AllActiveModel> JsonParaseAllActive(String back) {
		List<AllActiveModel> list = new ArrayList<AllActiveModel>();
		JSONArray jarray = toArray(back);
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jo = jarray.optJSONObject(i);
				if (jo == null) {
					continue;
				}
				list.add(new AllActiveModel(jo.optString("actId"), jo.optString("cname"),
						jo.optString("beginDate"), jo.optString("address"), jo.optString("description"),
						jo.optString("logoUrl"), jo.optString("actType"), jo.optString("onlySelfTeamSignUp")));
			}
		}
		return list;
	}

	public static List<AreaModel> jsonAllAreaData(String back) {
		List<AreaModel> list = new ArrayList<AreaModel>();
		JSONArray jarray = toArray(back);
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jo = jarray.optJSONObject(i);
				if (jo == null) {
					continue;
				}
				list.add(new AreaModel(jo.optString("deptId"), jo.optString("rankName")));
			}
		}
		return list;
	}

	public static List<ServiceTypeModel> jsonAllServiceTypeData(String back) {
		List<ServiceTypeModel> list = new ArrayList<ServiceTypeModel>();
		JSONArray jarray = toArray(back);
		if (jarray != null) {
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jo = jarray.optJSONObject(i);
				if (jo == null) {
					continue;
				}
				list.add(new ServiceTypeModel(jo.optString("name"), jo.optString("value")));
			}
		}
		return list;
	}

	private static JSONArray toArray(String back) {
		try {
			return new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
