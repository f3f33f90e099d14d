/*
 * Builds JSON request bodies for registration lookups and for the second registration step. It
 * also parses list replies into MyType and Dept rows through JsonRows. The parsers never return
 * null, and the builders throw JSONException as org.json declares.
 */
package com.velsania.android.zhiyuanzhe.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.velsania.android.zhiyuanzhe.login.Dept;
import com.velsania.android.zhiyuanzhe.login.MyType;
import com.velsania.android.zhiyuanzhe.login.Regist2Params;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistUtils {

	/**
	 * Produces an object with a single typeName key, for example {"typeName":"sex"}.
	 */
	public static String getListParams(String typeName) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("typeName", typeName);
		return jsonObject.toString();
	}

	/**
	 * 解析 [{name, value}]，出错时返回空列表
	 */
	public static List<MyType> AnalysisType(String back) {
		return new JsonRows<MyType>() {
			// Missing keys become empty strings, so [{"name":"A"}] gives name A and an empty
			// value.
			protected MyType row(JSONObject jo) {
				MyType type = new MyType();
				type.setName(jo.optString("name"));
				type.setValue(jo.optString("value"));
				return type;
			}
		}.parse(back);
	}

	public static String getDeptParams(String parentDeptId) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("parentDeptId", parentDeptId);
		return jsonObject.toString();
	}

	/**
	 * 解析 [{deptId, deptName}]，出错时返回空列表
	 */
	public static List<Dept> AnalysisDept(String back) {
		return new JsonRows<Dept>() {
			protected Dept row(JSONObject jo) {
				Dept dept = new Dept();
				dept.setDeptId(jo.optString("deptId"));
				dept.setDeptName(jo.optString("deptName"));
				return dept;
			}
		}.parse(back);
	}

	/**
	 * Every string key is always present, with null sent as an empty string. Lists become JSON
	 * arrays, which are empty when the list is null.
	 */
	public static String getRegist2Params(Regist2Params p) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", str(p.getUid()));
		jsonObject.put("trueName", str(p.getTrueName()));
		jsonObject.put("numType", str(p.getNumType()));
		jsonObject.put("idNumber", str(p.getIdNumber()));
		jsonObject.put("phone", str(p.getPhone()));
		jsonObject.put("qq", str(p.getQq()));
		jsonObject.put("bron", str(p.getBron()));
		jsonObject.put("sex", str(p.getSex()));
		jsonObject.put("deptId", str(p.getDeptId()));
		jsonObject.put("address", str(p.getAddress()));
		jsonObject.put("zipCode", str(p.getZipCode()));
		jsonObject.put("political", str(p.getPolitical()));
		jsonObject.put("userEdu", str(p.getUserEdu()));
		jsonObject.put("userPro", str(p.getUserPro()));
		jsonObject.put("isExperience", str(p.getIsExperience()));
		jsonObject.put("serviceItemList", p.getServiceItemList() == null ? new JSONArray() : new JSONArray(p.getServiceItemList()));
		jsonObject.put("serviceTime", p.getServiceTime() == null ? new JSONArray() : new JSONArray(p.getServiceTime()));
		String upfile = "";
		Bitmap bm = p.getUpfile();
		if (bm != null) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// JPEG at quality 80 is lossy and drops any transparency. NO_WRAP keeps the base64
			// text on one line inside the JSON string.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			upfile = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
		}
		// Without a photo this is an empty string, so the key is still sent.
		jsonObject.put("upfile", upfile);
		return jsonObject.toString();
	}

	// null 按空串提交，保证每个键都在
	private static String str(String s) {
		// For example, a null phone is sent as "phone":"".
		return s == null ? "" : s;
	}
}
