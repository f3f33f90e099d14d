/*
 * Shows the signed-in user's activity list. onCreate builds the views and the Handler, then a
 * background thread posts the user id and a token and stores the raw reply in back. The thread
 * sends message 0, and the Handler, on the main thread, parses the reply into Active objects. It
 * sorts them newest first by begin date and binds them through listAdapter. Tapping a row opens
 * MoreActivity with that Active, and the collect icon opens ActCollectActivity.
 */
package com.velsania.android.zhiyuanzhe.personal;

import android.app.Activity;
import android.content.Context;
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

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.zhiyuanzhe.R;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalActivity extends Activity {

	private ListView lv_list;
	private TextView activities_list_tv;
	private ImageView but_back;
	private ImageView actlist_collect;
	/**
	 * Rebuilt from scratch on every message 0 and handed to the adapter, so a clicked row's
	 * position indexes this same list.
	 */
	private List<Active> list;
	/**
	 * Raw reply text, written by the download thread before it sends message 0 and read by the
	 * Handler after it.
	 */
	private String back;
	private Handler handler;
	private String params;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// init must run first: it creates the Handler that the download thread posts to, and the
		// views the Handler fills.
		init();
		downActive(this);
		//返回键
		but_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PersonalActivity.this.finish();
			}
		});

		// 点击列表每项跳到活动详情界面
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Active act = list.get(position);
				Intent intent = new Intent(PersonalActivity.this, MoreActivity.class);
				Bundle mBundle = new Bundle();
				// Passes the whole Active as a Serializable extra under "act", with "type" set to
				// true.
				mBundle.putSerializable("act",act);
				intent.putExtras(mBundle);
				intent.putExtra("type", true);
				startActivity(intent);
			}
		});


		//点击收藏按钮跳转到活动收藏界面
		actlist_collect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalActivity.this,ActCollectActivity.class);
				startActivity(intent);
			}
		});
		
	}
	
	private void init(){
	
		

		// Created on the main thread without a Looper argument, so handleMessage runs on the main
		// thread, where changing lv_list is allowed.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					JSONObject jsonObject = null;
					list=new ArrayList<Active>();
					try {
						
						// A parse failure leaves jsonObject null. The next access then throws and
						// lands in the catch below, which shows the load-failed toast.
						jsonObject = new JSONObject(back);
					} catch (Exception e) {
						e.printStackTrace();
					}
					JSONArray activeList = new JSONArray();
					try {
					// The value is unused, but getString throws when the key is absent, so a reply
					// without teamName is handled as a failure.
					jsonObject.getString("teamName");
					activeList=jsonObject.getJSONArray("activeList");
						for(int i=0;i<activeList.length();i++){
							JSONObject active=(JSONObject) activeList.get(i);
							String actId=active.getString("actId");
							String cname=active.getString("cname");
							String beginDate=active.getString("beginDate");
							String address=active.getString("address");
							String description=active.getString("description");
							String logoUrl=active.getString("logoUrl");
							String actType=active.getString("actType");
							Active act=new Active(actId, cname, beginDate, address, description, logoUrl, actType);
							list.add(act);
							//排序
							Collections.sort(list, new Comparator<Active>() {

								@Override
								public int compare(Active lhs, Active rhs) {
									int a = 0;
									Date date1 = stringToDate(lhs.getBeginDate());
									Date date2 = stringToDate(rhs.getBeginDate());
									// 按开始日期降序排列
									if (date1.before(date2)) {
										a = 1;
										Log.e("排序", "ok");
									} else if (date2.before(date1)) {
										a = -1;
										Log.e("不排序", "ok");
									}
									return a;
								}
							});
							listAdapter adpter = new listAdapter(PersonalActivity.this, list);
							lv_list.setAdapter(adpter);
							Log.e("list", list.toString()+"====");
							}
						
					

					} catch (Exception e) {
						e.printStackTrace();
						// An entry missing any of the seven fields also ends up here, and entries
						// added before it stay in list and on screen.
						AndroidUtils.showToastShort(PersonalActivity.this, "加载失败，请稍后重试！");
					}
					break;
				}
			}
		};
		
		but_back = (ImageView) findViewById(R.id.but_back);
		lv_list = (ListView) findViewById(R.id.lv_list);
		activities_list_tv = (TextView) findViewById(R.id.activities_list_tv);
		
			activities_list_tv.setText("个人管理");
		
		actlist_collect = (ImageView) findViewById(R.id.actlist_collect);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm" text with a ParsePosition, so bad input yields null instead of an
	 * exception, and any text after the minutes is ignored. Null becomes epoch zero, which the
	 * descending comparator puts last.
	 */
	public Date stringToDate(String dateString) {
	    ParsePosition position = new ParsePosition(0);
	    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
	            "yyyy-MM-dd HH:mm");
	    Date dateValue = simpleDateFormat.parse(dateString, position);
	    return dateValue != null ? dateValue : new Date(0);//读不出的排在最后
	}
	private List<Active> downActive(final Context context) {
		final List<Active> list = new ArrayList<Active>();
		// The user id is read on the calling thread, while the thread reads the user token itself.
		MySharedPreferences msp = new MySharedPreferences(context);
		final String uId = msp.getSharedPreferencesContent_userId();
		 
			Thread t = new Thread() {
				public void run() {
					try {
						JSONObject jsonObject=new JSONObject();
						List<String> listJ = new ArrayList<String>();
								jsonObject.put("uId", uId);
								listJ.add(uId);
                              
								//添加token
								 String userToken=new MySharedPreferences(PersonalActivity.this).getSharedPreferencesContent_userToken();
								listJ.add(userToken);
								// The token is the HttpUtils.MD5uIdAnduserToken result for the
								// list holding uId and then userToken, and it is sent beside uId.
								String token=  HttpUtils.MD5uIdAnduserToken(listJ);
								jsonObject.put("token", token);
								//添加结束
								
								String json = jsonObject.toString();
								
						back = HTTPUtil.postJson("https://volunteer-api.example/api/myActList.jsp", json, null);
						System.out.println("personalact="+back+"||");
						// A null reply sends no message, so list is never built and the screen
						// stays empty. Exceptions are only printed.
						if (back != null) {
							handler.sendEmptyMessage(0);
						}
					} 
					 catch (Exception e) {
						e.printStackTrace();
					}

				}
			};
			t.start();
		
		return list;
		
	}
	

}
