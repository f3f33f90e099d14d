/*
 * Holds one joined person parsed from the member list: the id, avatar URL, name, the anonymity
 * flag allShow and the sign-in and sign-out flags, all as strings, plus a downloaded avatar
 * bitmap.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.graphics.Bitmap;

import java.io.Serializable;

public class JoinPeopleModle implements Serializable {
	private String uid;
	private String imgUrl;
	private String cname;
	private String allShow;
	private String hasSignIn;
	private String hasSignOut;
	/**
	 * Null until a download thread sets it; the grid shows no image while it is null.
	 */
	private Bitmap bitmap = null;

	/**
	 * Parameter order differs from field order: hasSignIn and hasSignOut come before allShow.
	 */
	public JoinPeopleModle(String uid, String imgUrl, String cname,
			String hasSignIn, String hasSignOut, String allShow) {
		super();
		this.uid = uid;
		this.imgUrl = imgUrl;
		this.cname = cname;
		this.hasSignIn = hasSignIn;
		this.hasSignOut = hasSignOut;
		this.allShow = allShow;
	}

	public String getAllShow() {
		return allShow;
	}

	public void setAllShow(String allShow) {
		this.allShow = allShow;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getHasSignIn() {
		return hasSignIn;
	}

	public void setHasSignIn(String hasSignIn) {
		this.hasSignIn = hasSignIn;
	}

	public String getHasSignOut() {
		return hasSignOut;
	}

	public void setHasSignOut(String hasSignOut) {
		this.hasSignOut = hasSignOut;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

}
