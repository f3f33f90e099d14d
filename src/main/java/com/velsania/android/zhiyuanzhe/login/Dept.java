/*
 * Mutable department id and name pair, filled by RegistUtils.AnalysisDept and shown through
 * DeptAdapter. toString prints both fields.
 */
package com.velsania.android.zhiyuanzhe.login;

public class Dept {
	private String deptId;
	private String deptName;

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	@Override
	public String toString() {
		return "Dept [deptId=" + deptId + ", deptName=" + deptName + "]";
	}
}
