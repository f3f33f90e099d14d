/*
 * Immutable pair of a department id and its rank name, built by jsonAllAreaData and shown by
 * Dialogdpter.
 */
package com.velsania.android.zhiyuanzhe.activities;

public class AreaModel {
	private String deptId;
	private String rankName;

	public AreaModel(String deptId, String rankName) {
		this.deptId = deptId;
		this.rankName = rankName;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getRankName() {
		return rankName;
	}
}
