/*
 * Mutable holder for the second registration step. Each field is set on its own and stays null
 * until then. RegistUtils.getRegist2Params reads every field, sends null strings as empty strings
 * and null lists as empty JSON arrays, and encodes upfile as base64 JPEG. Nothing here checks
 * values, so required fields must be enforced by whoever fills the object.
 */
package com.velsania.android.zhiyuanzhe.login;

import android.graphics.Bitmap;

import java.util.List;

public class Regist2Params {
	private String uid;
	private String trueName;
	private String numType;
	private String idNumber;
	private String phone;
	private String qq;
	private String bron;
	private String sex;
	private String deptId;
	private String address;
	private String zipCode;
	private String political;
	private String userEdu;
	private String userPro;
	private String isExperience;
	/**
	 * Each element becomes one entry of a JSON array. The setter keeps the caller's list itself,
	 * so changes made to that list before the request is built show up in it.
	 */
	private List<String> serviceItemList;
	/**
	 * Handled like serviceItemList: the reference is stored as given, and null is sent as an empty
	 * array.
	 */
	private List<String> serviceTime;
	/**
	 * Sent as a JPEG at quality 80, base64 encoded without line breaks. Null sends an empty
	 * string.
	 */
	private Bitmap upfile;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getNumType() {
		return numType;
	}

	public void setNumType(String numType) {
		this.numType = numType;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getBron() {
		return bron;
	}

	public void setBron(String bron) {
		this.bron = bron;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPolitical() {
		return political;
	}

	public void setPolitical(String political) {
		this.political = political;
	}

	public String getUserEdu() {
		return userEdu;
	}

	public void setUserEdu(String userEdu) {
		this.userEdu = userEdu;
	}

	public String getUserPro() {
		return userPro;
	}

	public void setUserPro(String userPro) {
		this.userPro = userPro;
	}

	public String getIsExperience() {
		return isExperience;
	}

	public void setIsExperience(String isExperience) {
		this.isExperience = isExperience;
	}

	public List<String> getServiceItemList() {
		return serviceItemList;
	}

	public void setServiceItemList(List<String> serviceItemList) {
		this.serviceItemList = serviceItemList;
	}

	public List<String> getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(List<String> serviceTime) {
		this.serviceTime = serviceTime;
	}

	public Bitmap getUpfile() {
		return upfile;
	}

	public void setUpfile(Bitmap upfile) {
		this.upfile = upfile;
	}

	@Override
	public String toString() {
		// The bitmap appears as its default object text, not its pixels, and the lists print in
		// their own toString form.
		return "Regist2Params [uid=" + uid + ", trueName=" + trueName + ", numType=" + numType
				+ ", idNumber=" + idNumber + ", phone=" + phone + ", qq=" + qq + ", bron=" + bron
				+ ", sex=" + sex + ", deptId=" + deptId + ", address=" + address + ", zipCode="
				+ zipCode + ", political=" + political + ", userEdu=" + userEdu + ", userPro="
				+ userPro + ", isExperience=" + isExperience + ", serviceItemList=" + serviceItemList
				+ ", serviceTime=" + serviceTime + ", upfile=" + upfile + "]";
	}
}
