/*
 * Immutable team record with seven string fields, set once by the constructor and read through
 * getters.
 */
package com.velsania.android.zhiyuanzhe.activities;

public class AllTeamModel {
	private String teamId;
	private String cname;
	private String regDate;
	private String linkman;
	private String phone;
	private String allowJoin;
	private String logoUrl;

	/**
	 * All arguments are strings taken by position, so swapping two still compiles. Keep the order
	 * in step with every caller.
	 */
	public AllTeamModel(String teamId, String cname, String regDate, String linkman, String phone, String allowJoin, String logoUrl) {
		this.teamId = teamId;
		this.cname = cname;
		this.regDate = regDate;
		this.linkman = linkman;
		this.phone = phone;
		this.allowJoin = allowJoin;
		this.logoUrl = logoUrl;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getCname() {
		return cname;
	}

	public String getRegDate() {
		return regDate;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getPhone() {
		return phone;
	}

	public String getLogoUrl() {
		return logoUrl;
	}
}
