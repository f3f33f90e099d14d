/*
 * Turns JSON array replies into lists of activity, area and service-type models. Each parser is a
 * JsonRows subclass that maps one object to one model.
 */
package com.velsania.android.zhiyuanzhe.activities;

import com.velsania.android.zhiyuanzhe.util.JsonRows;

import java.util.List;

import org.json.JSONObject;

/**
 * Never returns null: unparseable input gives an empty list.
 */
public class ParaseAllActive {

	public static List<AllActiveModel> JsonParaseAllActive(String back) {
		return new JsonRows<AllActiveModel>() {
			// optString gives an empty string for a missing key, so a partial object still
			// produces a model. The eight values go to the constructor by position, in the order
			// listed.
			protected AllActiveModel row(JSONObject jo) {
				return new AllActiveModel(jo.optString("actId"), jo.optString("cname"),
						jo.optString("beginDate"), jo.optString("address"), jo.optString("description"),
						jo.optString("logoUrl"), jo.optString("actType"), jo.optString("onlySelfTeamSignUp"));
			}
		}.parse(back);
	}

	public static List<AreaModel> jsonAllAreaData(String back) {
		return new JsonRows<AreaModel>() {
			protected AreaModel row(JSONObject jo) {
				return new AreaModel(jo.optString("deptId"), jo.optString("rankName"));
			}
		}.parse(back);
	}

	public static List<ServiceTypeModel> jsonAllServiceTypeData(String back) {
		return new JsonRows<ServiceTypeModel>() {
			protected ServiceTypeModel row(JSONObject jo) {
				// Same mapping for service types, using the keys name and value, with missing keys
				// as empty strings.
				return new ServiceTypeModel(jo.optString("name"), jo.optString("value"));
			}
		}.parse(back);
	}
}
