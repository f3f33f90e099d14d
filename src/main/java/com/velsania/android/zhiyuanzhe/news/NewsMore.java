/*
 * Mutable news detail record whose seven string fields start as empty strings. Getters return
 * empty text rather than null unless a setter is given null.
 */
package com.velsania.android.zhiyuanzhe.news;

public class NewsMore {
	private String newsid = "";
	private String title = "";
	private String body = "";
	private String source = "";
	private String dateline = "";
	private String imgs = "";
	private String videos = "";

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

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getImgs() {
		return imgs;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public void setVideos(String videos) {
		this.videos = videos;
	}

	@Override
	public String toString() {
		// Prints every field, including videos and the full body text.
		return "NewsMore [newsid=" + newsid + ", title=" + title + ", body=" + body + ", source=" + source + ", dateline=" + dateline + ", imgs=" + imgs + ", videos=" + videos + "]";
	}
}
