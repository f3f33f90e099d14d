/*
 * Turns a JSON array text into a list of JoinPeopleModle, one per element, reading uid, imgUrl,
 * cname, hasSignIn, hasSignOut and allowShow as strings. Input that does not parse as an array
 * gives an empty list rather than an exception.
 */
package com.velsania.android.zhiyuanzhe.activities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActDetailAnalysisJson {
	public static List<JoinPeopleModle> ActDetailAnalysisJson(String result){
		List<JoinPeopleModle> list = new ArrayList<JoinPeopleModle>();
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(result);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (jsonArray == null) {
			return list;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
			String uid = "";
			String imgUrl = "";
			String cname = "";
			String hasSignIn = "";
			String hasSignOut = "";
			String allowShow = "";
			// Each field is read in its own try, so a missing key only leaves that one field as ""
			// and the rest of the element is still kept. For example, an element without imgUrl
			// still yields a model, with an empty imgUrl.
			try {
				uid = jsonObject2.getString("uid");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				imgUrl = jsonObject2.getString("imgUrl");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				cname = jsonObject2.getString("cname");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				hasSignIn = jsonObject2.getString("hasSignIn");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				hasSignOut = jsonObject2.getString("hasSignOut");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				allowShow = jsonObject2.getString("allowShow");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			list.add(new JoinPeopleModle(uid,imgUrl,cname,hasSignIn,hasSignOut,allowShow));
		}
		return list;
	}
}
