/*
 * Shows the current user's activity list. A background thread posts the user id and a token to the
 * server, stores the raw reply in back and signals a main-thread Handler. That Handler parses the
 * reply, sorts it by begin date and attaches the adapter. The stored user type decides the title,
 * which header buttons show and which detail screen a tapped row opens. The raw reply is also
 * passed along to that detail screen.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.personal.Active;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ActivitiesActivity extends Activity {
	private String params;
	private ActivitiesAdapter adapter;
	private List<Active> model;
	/**
	 * Written by the download thread, then read on the main thread after message 0 and again
	 * whenever a row is tapped.
	 */
	private String back;
	private String type;
	private ListView lv_list;
	private ImageView but_back;
	private Handler handler;
	private ImageView actlist_collect;
	private String uId;
	private TextView activities_list_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		init();
	}

	private void init() {
		// Built in init on the main thread, so handleMessage runs there and may touch the views.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==0){
					model = ActivitiesAnalysisJson.ActivitiesAnalysisJson(back);
					if (model != null) {
						// newest begin date first
						Collections.sort(model, new Comparator<Active>() {
							// Sorts in descending order: when arg0 is earlier it returns 1 and
							// moves after arg1, so the newest begin date comes first.
							public int compare(Active arg0, Active arg1) {
								Date date1;
								Date date2;
								date1 = stringToDate(arg0.getBeginDate());
								date2 = stringToDate(arg1.getBeginDate());
								if (date1.before(date2)) {
									Log.e("排序", "ok");
									return 1;
								} else if (date2.before(date1)) {
									Log.e("不排序", "ok");
									return -1;
								}
								return 0;
							}
						});
						adapter = new ActivitiesAdapter(ActivitiesActivity.this, model);
						lv_list.setAdapter(adapter);
					}
				}
			}
		};
		but_back = (ImageView) findViewById(R.id.but_back);
		lv_list = (ListView) findViewById(R.id.lv_list);
		actlist_collect = (ImageView) findViewById(R.id.actlist_collect);
		type = new MySharedPreferences(this).getSharedPreferencesContent_type();
		
		activities_list_tv = (TextView) findViewById(R.id.activities_list_tv);
		// Type "40" hides both header buttons and "10" shows only the back button; any other type
		// keeps the layout's own title and visibility.
		if (type.equals("40")) {
			activities_list_tv.setText("我的需求");
			but_back.setVisibility(View.GONE);
			actlist_collect.setVisibility(View.GONE);
		}else if(type.equals("10")){
			activities_list_tv.setText("活动管理");
			but_back.setVisibility(View.VISIBLE);
			actlist_collect.setVisibility(View.GONE);
		}

		// Empty placeholder until the reply arrives; no adapter is set before then, so no row can
		// be tapped.
		model = new ArrayList<Active>();
		uId = new MySharedPreferences(this).getSharedPreferencesContent_userId();
		downLoad(uId);

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(type.equals("40")){//我的需求
					Intent i = new Intent(ActivitiesActivity.this,
							BaseDetailActivity.class);
					// arg2 indexes the sorted model, which is the same list the adapter shows, so
					// the tapped position and the item match.
					i.putExtra("model", model.get(arg2));
					i.putExtra("list", back);
					startActivity(i);
				}else{
					Intent i = new Intent(ActivitiesActivity.this,
							ActivitiesDetailActivity.class);
					i.putExtra("model", model.get(arg2));
					i.putExtra("list", back);
					startActivity(i);
				}
				
			}
		});
		
		but_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 将字符串转为时间格式，读不出的排在最后
	 */
	public Date stringToDate(String dateString) {
		// SimpleDateFormat.parse with a ParsePosition returns null rather than throwing, for
		// example on text lacking the minutes part, and the return line then substitutes the
		// epoch.
		ParsePosition position = new ParsePosition(0);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Date dateValue = simpleDateFormat.parse(dateString, position);
		return dateValue != null ? dateValue : new Date(0);
	}
	private void downLoad(final String uId) {
		Thread t = new Thread() {
			@Override
			public void run() {
				try {

					JSONObject jsonObject = new JSONObject();
					// Holds uId and then userToken, in that order; HttpUtils.MD5uIdAnduserToken
					// derives the token field from this list.
					List<String> listJ = new ArrayList<String>();
					jsonObject.put("uId", uId);
					listJ.add(uId);
					String userToken = new MySharedPreferences(ActivitiesActivity.this).getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token = HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token", token);
					String json = jsonObject.toString();
					back = HTTPUtil.postJson("https://volunteer-portal.example/api/actList.jsp", json, null);
					System.out.println("ActivitiesActivity back11="+back+"||");
					// A null or empty reply sends no message, so the list simply stays empty.
					if(back == null || back.equals("")){
						return;
					}
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
}
