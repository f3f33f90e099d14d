/*
 * Serializable value object for one comment as the server sends it: activity id, name, commenter
 * id, message, add date and score, all kept as strings. The constructor takes them in that order,
 * which is the order the parser passes them.
 */
package com.velsania.android.zhiyuanzhe.personal;

import java.io.Serializable;

public class PersonalComment_Model implements Serializable{
	private String actId;
	private String cname;
	private String cuId;
	private String msg;
	private String addDate;
	/**
	 * Kept as text; the adapter only shows it behind a label.
	 */
	private String score;
	public PersonalComment_Model(String actId,String cname,String cuId,String msg,String addDate,String score){
		this.actId=actId;
		this.cname=cname;
		this.cuId=cuId;
		this.msg=msg;
		this.addDate=addDate;
		this.score=score;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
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
	public String getCuId() {
		return cuId;
	}
	public void setCuId(String cuId) {
		this.cuId = cuId;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	
	
}
