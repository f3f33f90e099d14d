/*
 * Holds one news record as private String and int fields with public getter and setter pairs and
 * no other logic. Each accessor name is "get" or "set" followed by the field name with its first
 * letter capitalised, including isTopic and isFixTop. That is the naming ReflectUtil.parSetName
 * and parGetName derive for non-boolean types, so the reflective fills there can find every
 * setter.
 */
package com.velsania.android.zhiyuanzhe.util;

/**
 * 新闻类
 */
public class NewsVo {
	/**
	 * Text fields start as empty strings, so their getters return "" rather than null unless a
	 * caller explicitly sets null.
	 */
	private String newsid = "";
	private String title = "";
	private String channelId = "";
	private String body = "";
	/**
	 * Kept as a String although its name starts with "is": the reflective name builders strip that
	 * prefix only for boolean types, so its accessors stay setIsTopic and getIsTopic.
	 */
	private String isTopic = "";
	private String source = "";
	private String dataline = "";
	private String abs = "";
	private String guideImg = "";
	/**
	 * Numeric fields start at 0 and keep that value when a reflective fill finds no usable value
	 * for them.
	 */
	private int version = 0;
	private String prop = "";
	private int listOrder = 0;
	private String banner = "";
	private String blocks = "";
	private String images = "";
	private String links = "";
	private String videos = "";
	private int state = 0;
	/**
	 * An int, so its accessors keep the "is" prefix, as getIsFixTop and setIsFixTop.
	 */
	private int isFixTop = 0;
	/**
	 * Unlike the other String fields, these last three start as null, and getters return null
	 * until they are set.
	 */
	private String relative;
	private String tid;
	private String voteid;

	public String getDataline() {
		return dataline;
	}

	public void setDataline(String dataline) {
		this.dataline = dataline;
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

	public String getChannelId() {
		return channelId;
	}
	public String getRelative() {
		return relative;
	}

	public void setRelative(String relative) {
		this.relative = relative;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getVoteid() {
		return voteid;
	}

	public void setVoteid(String voteid) {
		this.voteid = voteid;
	}

	/**
	 * Declared apart from getChannelId, which does not matter to reflection because setters are
	 * looked up by name and parameter type.
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getIsTopic() {
		return isTopic;
	}

	public void setIsTopic(String isTopic) {
		this.isTopic = isTopic;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getLinks() {
		return links;
	}

	public void setLinks(String links) {
		this.links = links;
	}

	public String getVideos() {
		return videos;
	}

	public void setVideos(String videos) {
		this.videos = videos;
	}

	public String getAbs() {
		return abs;
	}

	public void setAbs(String abs) {
		this.abs = abs;
	}

	public String getGuideImg() {
		return guideImg;
	}

	public void setGuideImg(String guideImg) {
		this.guideImg = guideImg;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getProp() {
		return prop;
	}

	public void setProp(String prop) {
		this.prop = prop;
	}

	public int getListOrder() {
		return listOrder;
	}

	public void setListOrder(int listOrder) {
		this.listOrder = listOrder;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getIsFixTop() {
		return isFixTop;
	}

	public void setIsFixTop(int isFixTop) {
		this.isFixTop = isFixTop;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getBlocks() {
		return blocks;
	}

	public void setBlocks(String blocks) {
		this.blocks = blocks;
	}

}
