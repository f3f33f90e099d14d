/*
 * Serializable record of one volunteer activity, mapped by afinal's @Table to the "active" SQLite
 * table. It also travels between screens as the "act" Intent extra. MoreActivity saves and deletes
 * these rows, and ActCollectActivity lists them. Saved rows are matched by actId, not by _id.
 */
package com.velsania.android.zhiyuanzhe.personal;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "active")
public class Active implements Serializable {
	/**
	 * Row key of the table; the seven-argument constructor leaves it at 0.
	 */
	private int _id;// 主键id
	private String actId; // 活动id
	private String cname; // 活动名称
	private String beginDate; // 活动时间
	private String address; // 活动地点
	private String description; // 活动描述
	private String logoUrl; // 活动小图标
	private String actType; // 活动类型

	/**
	 * Kept so an instance can be built without arguments when rows are read back from the table.
	 */
	public Active() {
	}

	/** 活动传值 */
	public Active(String actId, String cname, String beginDate, String address,
			String description, String logoUrl, String actType) {
		super();
		this.actId = actId;
		this.cname = cname;
		this.beginDate = beginDate;
		this.address = address;
		this.description = description;
		this.logoUrl = logoUrl;
		this.actType = actType;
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

	/**
	 * Prints only the activity fields; _id is left out.
	 */
	@Override
	public String toString() {
		return "Active [actId=" + actId + ", cname=" + cname + ", beginDate="
				+ beginDate + ", address=" + address + ", description="
				+ description + ", logoUrl=" + logoUrl + ", actType=" + actType
				+ "]";
	}

}
