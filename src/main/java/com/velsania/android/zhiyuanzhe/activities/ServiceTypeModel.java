/*
 * Holds a service type's name and value pair, set only by the constructor and exposed through
 * getters.
 */
package com.velsania.android.zhiyuanzhe.activities;

public class ServiceTypeModel {
	private String name;
	private String value;

	/**
	 * Arguments are stored as given, without null or empty checks.
	 */
	public ServiceTypeModel(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
