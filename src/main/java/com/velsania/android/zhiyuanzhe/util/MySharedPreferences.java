/*
 * Stores a fixed set of app values, each as one entry in its own private preferences file, where
 * the file name and the key are the same string. The constructor opens every file once. Each
 * setter then takes a fresh editor from the matching file, writes its one key and commits. The
 * paired getter reads that key back. String getters return null and the two int getters return 0
 * while nothing has been stored, so callers must handle those defaults.
 */
package com.velsania.android.zhiyuanzhe.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

	/**
	 * One handle per preferences file, opened in the constructor and reused for every later read
	 * and write of its key.
	 */
	private SharedPreferences preferences_zuzhi,preferences_area,preferences_screenW,preferences_screenH,
	preferences_imei,preferences_userId,preferences_password,preferences_type,preferences_userToken;
	/**
	 * Each editor field is reassigned only by its own setter and holds the editor of the last
	 * write; no method reads it afterwards.
	 */
	private SharedPreferences.Editor zuzhi,area,screenW,screenH,
	imei,userId,password,type,userToken;
	

	public MySharedPreferences(Context context) {
		preferences_zuzhi = context.getSharedPreferences("zuzhi",
				Context.MODE_PRIVATE);
		preferences_area = context.getSharedPreferences("area",
				Context.MODE_PRIVATE);
		preferences_screenW = context.getSharedPreferences("screenW",
				Context.MODE_PRIVATE);
		preferences_screenH = context.getSharedPreferences("screenH",
				Context.MODE_PRIVATE);
		preferences_imei = context.getSharedPreferences("imei",
				Context.MODE_PRIVATE);
		preferences_userId = context.getSharedPreferences("userId",
				Context.MODE_PRIVATE);
		preferences_password = context.getSharedPreferences("password",
				Context.MODE_PRIVATE);
		preferences_type = context.getSharedPreferences("type",
				Context.MODE_PRIVATE);
		preferences_userToken = context.getSharedPreferences("userToken",
				Context.MODE_PRIVATE);
	}

	public void setSharedPreferencesContent_userToken(String pass) {
		userToken = preferences_userToken.edit();
		userToken.putString("userToken", pass);
		// commit() writes synchronously and returns whether it succeeded; this result is discarded
		// here, as it is in every setter in this class.
		userToken.commit();
	}
	public String getSharedPreferencesContent_userToken() {
		// Returns null until a token has been stored through the setter above.
		return preferences_userToken.getString("userToken",null);
	}
	
	public void setSharedPreferencesContent_zuzhi(String _zuzhi) {
		zuzhi = preferences_zuzhi.edit();
		zuzhi.putString("zuzhi", _zuzhi);
		zuzhi.commit();
	}
	public String getSharedPreferencesContent_zuzhi() {
		return preferences_zuzhi.getString("zuzhi",null);
	}
	
	public void setSharedPreferencesContent_area(String _area) {
		area = preferences_area.edit();
		area.putString("area", _area);
		area.commit();
	}
	public String getSharedPreferencesContent_area() {
		return preferences_area.getString("area",null);
	}
	
	public void setSharedPreferencesContent_screenW(int screen_W) {
		screenW = preferences_screenW.edit();
		screenW.putInt("screenW", screen_W);
		screenW.commit();
	}
	public int getSharedPreferencesContent_screenW() {
		// 0 serves as the default here, so a stored width of 0 cannot be told apart from a width
		// that was never stored.
		return preferences_screenW.getInt("screenW",0);
	}
	public void setSharedPreferencesContent_screenH(int screen_H) {
		screenH = preferences_screenH.edit();
		screenH.putInt("screenH", screen_H);
		screenH.commit();
	}
	public int getSharedPreferencesContent_screenH() {
		// Same default as the width: 0 stands for both a stored 0 and no stored value.
		return preferences_screenH.getInt("screenH",0);
	}
	
	public void setSharedPreferencesContent_imei(String tag) {
		imei = preferences_imei.edit();
		imei.putString("imei", tag);
		imei.commit();
	}
	public String getSharedPreferencesContent_imei() {
		return preferences_imei.getString("imei",null);
	}
	
	public void setSharedPreferencesContent_userId(String Id) {
		userId = preferences_userId.edit();
		userId.putString("userId", Id);
		userId.commit();
	}
	public String getSharedPreferencesContent_userId() {
		return preferences_userId.getString("userId",null);
	}
	
	public void setSharedPreferencesContent_password(String pass) {
		password = preferences_password.edit();
		password.putString("password", pass);
		password.commit();
	}
	public String getSharedPreferencesContent_password() {
		return preferences_password.getString("password",null);
	}
	
	public void setSharedPreferencesContent_type(String _type) {
		type = preferences_type.edit();
		type.putString("type", _type);
		type.commit();
	}
	public String getSharedPreferencesContent_type() {
		return preferences_type.getString("type",null);
	}
}
