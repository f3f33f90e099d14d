/*
 * Plain data holder for one activity, filled through one of three constructors or through setters.
 * The list adapters read it for display and for the actId they send on join. Fields not passed to
 * the chosen constructor keep their defaults: null for the strings and 0 for _id.
 */
package com.velsania.android.zhiyuanzhe.activities;

public class AllActiveModel {

	
	public AllActiveModel(String actId, String cname, String beginDate,
			String address, String description, String logoUrl,
			String actType, String onlySelfTeamSignUp) {
		super();
		this.actId = actId;
		this.cname = cname;
		this.beginDate = beginDate;
		this.address = address;
		this.description = description;
		this.logoUrl = logoUrl;
		this.actType = actType;
		this.onlySelfTeamSignUp = onlySelfTeamSignUp;
	}
	
	/**
	 * Set only by the nine-argument constructor that takes actTypecode, or by setActTypecode; the
	 * other constructors leave it null.
	 */
	private String actTypecode;
	
	public String getActTypecode() {
		return actTypecode;
	}

	public void setActTypecode(String actTypecode) {
		this.actTypecode = actTypecode;
	}

	public AllActiveModel(String actId, String cname, String beginDate,
			String address, String description, String logoUrl,
			String actType, String onlySelfTeamSignUp, String actTypecode) {
		super();
		this.actId = actId;
		this.cname = cname;
		this.beginDate = beginDate;
		this.address = address;
		this.description = description;
		this.logoUrl = logoUrl;
		this.actType = actType;
		this.onlySelfTeamSignUp = onlySelfTeamSignUp;
		this.actTypecode = actTypecode;
	}

	public AllActiveModel() {
		super();
	}
	/**
	 * Set only by the constructor that takes it as its first argument, or by set_id; otherwise it
	 * stays 0.
	 */
	private int _id;
	private String actId;
	private String cname;
	private String beginDate;
	private String address;
	private String description;
	private String logoUrl;
	private String actType;
	
	/**
	 * Kept as the raw string passed in; no value is checked or parsed.
	 */
	private String onlySelfTeamSignUp;
	
	
 
	public AllActiveModel(int _id, String actId, String cname,
			String beginDate, String address, String description,
			String logoUrl, String actType, String onlySelfTeamSignUp) {
		super();
		this._id = _id;
		this.actId = actId;
		this.cname = cname;
		this.beginDate = beginDate;
		this.address = address;
		this.description = description;
		this.logoUrl = logoUrl;
		this.actType = actType;
		this.onlySelfTeamSignUp = onlySelfTeamSignUp;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	
	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public String getOnlySelfTeamSignUp() {
		return onlySelfTeamSignUp;
	}

	public void setOnlySelfTeamSignUp(String onlySelfTeamSignUp) {
		this.onlySelfTeamSignUp = onlySelfTeamSignUp;
	}

	/**
	 * Lists every field with actTypecode last; null fields print as "null".
	 */
	@Override
	public String toString() {
		return "AllActiveModel [_id=" + _id + ", actId=" + actId + ", cname="
				+ cname + ", beginDate=" + beginDate + ", address=" + address
				+ ", description=" + description + ", logoUrl=" + logoUrl
				+ ", actType=" + actType + ", onlySelfTeamSignUp="
				+ onlySelfTeamSignUp + ", actTypecode=" + actTypecode + "]";
	}

}
