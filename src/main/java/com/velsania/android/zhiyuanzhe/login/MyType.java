/*
 * Mutable name and value pair built by RegistUtils.AnalysisType. SpinnerAdapter displays only the
 * name.
 */
package com.velsania.android.zhiyuanzhe.login;

public class MyType {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "MyType [name=" + name + ", value=" + value + "]";
	}
}
