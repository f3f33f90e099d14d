/*
 * Turns the comment reply into models: the whole text must be a JSON array, and each element
 * yields one PersonalComment_Model.
 */
package com.velsania.android.zhiyuanzhe.personal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalComment_JSONAnalysis {

	
	public static List<PersonalComment_Model> PersonalComment_JSONAnalysis(String back){
		List<PersonalComment_Model> list=new ArrayList<PersonalComment_Model>();
		JSONObject pcom_json = null;
		JSONArray cominfo = null;
		try {
			// Text that cannot be parsed leaves cominfo null. The method then returns the empty
			// list, never null.
			cominfo = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(cominfo!=null){
			for(int i=0;i<cominfo.length();i++){
				pcom_json=(JSONObject) cominfo.opt(i);
				// Each field is read in its own try, so a missing key leaves that field as an
				// empty string and the entry is still kept. For example, an element without score
				// gives score "".
				String actId="",cname="",cuId="",msg="",addDate = "",score="";
				try {
					actId=pcom_json.getString("actId");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					cname=pcom_json.getString("cname");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					cuId=pcom_json.getString("cuId");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					msg=pcom_json.getString("msg");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					addDate=pcom_json.getString("addDate");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					score=pcom_json.getString("score");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				PersonalComment_Model model=new PersonalComment_Model(actId, cname, cuId, msg, addDate, score);
				list.add(model);
			}

			return list;
		}
		return list;
		
	}
}
