/*
 * Parses a JSON array text into AllTeamModel rows, one per element, reading each of the seven
 * fields on its own. Text that is not a JSON array is only logged and yields an empty list, never
 * null.
 */
package com.velsania.android.zhiyuanzhe.activities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllTeam_JsonAnalysis {

	/**
	 * 解析团队列表数据
	 */
	public static List<AllTeamModel> allTeam_JsonAnalysis(String back) {
		List<AllTeamModel> list = new ArrayList<AllTeamModel>();

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jsonArray != null) {
			JSONObject jsonObject = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = (JSONObject) jsonArray.opt(i);
				String teamId = "";
				String cname = "";
				String regDate = "";
				String linkman = "";
				String phone = "";
				String allowJoin = "";
				String logoUrl = "";
				// A missing key makes getString throw; the error is only logged and the field
				// stays "". Example: [{"teamId":"5","cname":"A"}] yields one model with teamId
				// "5", cname "A" and the other five fields empty.
				try {
					teamId = jsonObject.getString("teamId");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					cname = jsonObject.getString("cname");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					regDate = jsonObject.getString("regDate");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					linkman = jsonObject.getString("linkman");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					phone = jsonObject.getString("phone");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					allowJoin = jsonObject.getString("allowJoin");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					logoUrl = jsonObject.getString("logoUrl");
				} catch (Exception e) {
					e.printStackTrace();
				}
				AllTeamModel model = new AllTeamModel(teamId, cname, regDate, linkman, phone,
						allowJoin, logoUrl);
				list.add(model);
			}
			return list;
		} else {
			return list;
		}
	}
}
