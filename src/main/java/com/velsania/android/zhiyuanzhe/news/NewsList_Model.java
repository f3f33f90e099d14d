/*
 * Serializable holder for one news entry in the list. The parser builds it through the
 * eight-argument constructor, and the list screen reads newsid, title, abs and dateline through
 * the getters. The setters only replace stored values and apply no checks.
 */
package com.velsania.android.zhiyuanzhe.news;

import java.io.Serializable;

public class NewsList_Model  implements Serializable{

	private String version;//版本号
	private String newsid;//新闻id
	private String title;//新闻主标题
	private String abs;//摘要
	private String dateline;
	/**
	 * The list parser always passes "" here.
	 */
	private String listtype;
	/**
	 * The list parser always passes null here, unlike the other fields, which default to "".
	 */
	private String imgs;//新闻图片
	private String prop;

	/**
	 * Leaves every field null until a setter runs.
	 */
	public NewsList_Model() {
		super();
	}
	/**
	 * All eight arguments are Strings, so passing them in the wrong order still compiles; callers
	 * must keep the order version, newsid, title, abs, dateline, listtype, imgs, prop.
	 */
	public NewsList_Model(String version, String newsid, String title,
			String abs, String dateline, String listtype, String imgs,
			String prop) {
		super();
		this.version = version;
		this.newsid = newsid;
		this.title = title;
		this.abs = abs;
		this.dateline = dateline;
		this.listtype = listtype;
		this.imgs = imgs;
		this.prop = prop;
		
	}
	
	public String getVersion() {
		return version;
	}


	public void setVersion(String version) {
		this.version = version;
	}


	public String getNewsid() {
		return newsid;
	}


	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getAbs() {
		return abs;
	}


	public void setAbs(String abs) {
		this.abs = abs;
	}


	public String getDateline() {
		return dateline;
	}


	public void setDateline(String dateline) {
		this.dateline = dateline;
	}


	public String getListtype() {
		return listtype;
	}


	public void setListtype(String listtype) {
		this.listtype = listtype;
	}


	public String getImgs() {
		return imgs;
	}


	public void setImgs(String imgs) {
		this.imgs = imgs;
	}


	public String getProp() {
		return prop;
	}


	public void setProp(String prop) {
		this.prop = prop;
	}
}
