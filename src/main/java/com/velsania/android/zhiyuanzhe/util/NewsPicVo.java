/*
 * Plain holder for a news picture's src and ref strings, both null until set.
 */
package com.velsania.android.zhiyuanzhe.util;

public class NewsPicVo {
	private String src;
	private String ref;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}
}
