/*
 * Shows the details of one activity passed in by the launching Intent, loads its participant list
 * from the server, and lets the user sign participants in or out either by scanning a QR code or
 * by ticking them in the grid. Worker threads store raw server replies in the back_* fields and
 * post message codes 0, 1 or 2 to the handler, which parses them on the main thread; code 10000
 * only redraws the grid after an avatar loads. Every sign-out first opens ActComment, whose
 * comment and score are sent with the chosen uids. isCheck switches between manual and scan mode.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.GetBitmap;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.personal.Active;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MyGridView;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动详情
 */
public class ActivitiesDetailActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private ImageView activitiesdatail_back,activitiesdatail_rela01_iv;
	private TextView activitiesdatail_rela01_title,activitiesdatail_rela01_content,activitiesdatail_rela01_time,activitiesdatail_content,activitiesdatail_line01_signin_tv,
	activitiesdatail_line01_signout_tv,activitiesdatail_line01_cancel_tv,downmore_tv;
	private RelativeLayout activitiesdatail_line01_signin,activitiesdatail_line01_signout,activitiesdatail_line01_cancel;
	private MyGridView activitiesdatail_gridview;
	private LinearLayout downmore; 
	private Button downmore_btn;
	private Active model;
	private FinalBitmap finalBitmap;
	/**
	 * Participants parsed from the latest join reply; the grid adapter, refreshBtn and the click
	 * handlers all index into this list.
	 */
	private List<JoinPeopleModle> detail_model;
	/**
	 * Participants ticked in manual mode, shared by both the sign-in and the sign-out actions and
	 * cleared after each server reply.
	 */
	private List<JoinPeopleModle> singin_actId;
	/**
	 * Rebuilt from detail_model on every refreshBtn call.
	 */
	private List<JoinPeopleModle> siginlist;
	private List<JoinPeopleModle> signoutlist;
	private GridViewAdapter adapter;
	private String actId;
	/**
	 * True means manual mode (pick people in the grid); false means scan mode. Toggled by the
	 * cancel button.
	 */
	private boolean isCheck=false;
	/**
	 * True while the description is collapsed to four lines.
	 */
	private boolean flag=true;
	/**
	 * isSignin and isSignout gate the two action buttons; refreshBtn sets both to false, and
	 * nothing in this class sets them back to true.
	 */
	private boolean isSignin=true;
	private boolean isSignout=true;
	private String resultstr;
	/**
	 * Uid read from a scanned sign-out QR code, used by updataSingout when no one is ticked
	 * manually.
	 */
	private String uId;
	/**
	 * The three back_* fields are written by worker threads before the matching message is sent,
	 * so the handler reads them only after the reply has arrived.
	 */
	private String back_join;
	private String back_signin;
	private String back_signout;
	private ArrayList<String> usernameList;
	private ArrayList<String> usernameList1;
	/**
	 * Uids of all loaded participants, handed to the scanner for sign-in.
	 */
	private ArrayList<String> list_uid;
	private Handler handler;
	private String params_join;
	private String params_signin;
	private String params_signout;
	/**
	 * commentStr and score are filled from the ActComment result.
	 */
	private String commentStr="";
	private String score="";
	/**
	 * Logged-in user id, sent as the commenter on sign-out.
	 */
	private String cUserId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activitiesdetail);
    	init();
    }
	
    private void init() {
    	// Created inside onCreate, so handleMessage runs on the main thread and may touch views;
    	// it must exist before downLoadJoin starts a thread that posts to it.
    	handler = new Handler() {
    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			// Code 0 is the join list. If back_join is not valid JSON, jsonObject stays null
    			// and the getString call below throws into the catch that shows the load-failure
    			// toast and returns.
    			if(msg.what==0){
    	     		JSONObject jsonObject = null;
    				try {
    					jsonObject = new JSONObject(back_join);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
					String member = "";
					try {
						member = jsonObject.getString("member");
					} catch (Exception e1) {
						e1.printStackTrace();
						AndroidUtils.showToastShort(ActivitiesDetailActivity.this, "加载失败，请稍后重试！");
						return;
					}
					detail_model=ActDetailAnalysisJson.ActDetailAnalysisJson(member);
    	     		if (detail_model!=null) {
    	     			// Cleared first so that a reload after a scan does not append the same
    	     			// uids twice.
    	     			list_uid.clear();
    	     			for (final JoinPeopleModle jpm:detail_model) {
    	     				list_uid.add(jpm.getUid());
						}
    	     			System.out.println("list_uid======"+list_uid.size());
    	     			adapter= new GridViewAdapter(ActivitiesDetailActivity.this, detail_model, false);
    	     			activitiesdatail_gridview.setAdapter(adapter);	
    	     			// One thread per participant downloads its avatar, and each posts 10000
    	     			// when done, which reaches the final else branch and redraws the grid;
    	     			// five participants give five threads and five redraws.
    	     			for (final JoinPeopleModle jpm:detail_model) {
    	     				new Thread(new Runnable() {
    	    	     			public void run() {
	    	     					jpm.setBitmap(GetBitmap.getBitmap(jpm.getImgUrl()));
    	    	     				handler.sendEmptyMessage(10000);
    	    	     			}
    	    	     		}).start();
						}
    	     			refreshBtn();
					}
    			}else if(msg.what==1){
    				JSONObject jsonObject = null;
    				try {
    					jsonObject = new JSONObject(back_signin);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    				String opResult = "";
					String msg1="";
					if (jsonObject!=null) {
						try {
							opResult = jsonObject.getString("opResult");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							msg1 = jsonObject.getString("msg");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (opResult!=null&&opResult.equals("1")) {
							if (usernameList!=null&&usernameList.size()!=0) {
								for (int i=0;i<usernameList.size();i++) {
									if (uId!=usernameList.get(i)) {
										usernameList.add(uId);
										AndroidUtils.showToastShort(ActivitiesDetailActivity.this, msg1);
										refreshBtn();
										singin_actId.clear();
										adapter.notifyDataSetChanged();
									}else {
										AndroidUtils.showToastShort(ActivitiesDetailActivity.this, uId+"您已经签入了！");
										singin_actId.clear();
									}
								}
							}else {
								usernameList.add(uId);
								AndroidUtils.showToastShort(ActivitiesDetailActivity.this, msg1);
								refreshBtn();
								singin_actId.clear();
								adapter.notifyDataSetChanged();
							}
						}else {
							AndroidUtils.showToastShort(ActivitiesDetailActivity.this, "签入失败！");
							singin_actId.clear();
						}
					}
    			}else if(msg.what==2){
    				
    				JSONObject jsonObject = null;
    				try {
    					jsonObject = new JSONObject(back_signout);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    				String opResult = "";
					String msg1="";
					if (jsonObject!=null) {
						try {
							opResult = jsonObject.getString("opResult");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							msg1 = jsonObject.getString("msg");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (opResult!=null&&opResult.equals("1")) {
							
							if (usernameList1!=null&&usernameList1.size()>0) {
								
								for (int i=0;i<usernameList1.size();i++) {
									if (uId!=usernameList1.get(i)) {
										
										usernameList1.add(uId);
										AndroidUtils.showToastShort(ActivitiesDetailActivity.this, msg1);
										refreshBtn();
										singin_actId.clear();
										adapter.notifyDataSetChanged();
									}else {
										AndroidUtils.showToastShort(ActivitiesDetailActivity.this, uId+"您已经签出了！");
									}
								}
							}else {
								usernameList1.add(uId);
								AndroidUtils.showToastShort(ActivitiesDetailActivity.this, msg1);
								singin_actId.clear();
								refreshBtn();
								adapter.notifyDataSetChanged();	
							}
						}else {
							AndroidUtils.showToastShort(ActivitiesDetailActivity.this, msg1);
						}
					}	
    			}else {
    				adapter.notifyDataSetChanged();
    			}
    		}
    	};
    	cUserId=new MySharedPreferences(this).getSharedPreferencesContent_userId();
    	activitiesdatail_back=(ImageView)findViewById(R.id.activitiesdatail_back);
    	activitiesdatail_rela01_iv=(ImageView)findViewById(R.id.activitiesdatail_rela01_iv);
    	activitiesdatail_rela01_title=(TextView)findViewById(R.id.activitiesdatail_rela01_title);
    	activitiesdatail_rela01_content=(TextView)findViewById(R.id.activitiesdatail_rela01_content);
    	activitiesdatail_rela01_time=(TextView)findViewById(R.id.activitiesdatail_rela01_time);
    	activitiesdatail_content=(TextView)findViewById(R.id.activitiesdatail_content);
    	activitiesdatail_line01_signin=(RelativeLayout)findViewById(R.id.activitiesdatail_line01_signin);
    	activitiesdatail_line01_signout=(RelativeLayout)findViewById(R.id.activitiesdatail_line01_signout);
    	activitiesdatail_line01_cancel=(RelativeLayout)findViewById(R.id.activitiesdatail_line01_cancel);
    	activitiesdatail_gridview=(MyGridView)findViewById(R.id.activitiesdatail_gridview);
    	downmore=(LinearLayout)findViewById(R.id.downmore); 
    	activitiesdatail_line01_signin_tv=(TextView)findViewById(R.id.activitiesdatail_line01_signin_tv);
    	activitiesdatail_line01_signout_tv=(TextView)findViewById(R.id.activitiesdatail_line01_signout_tv);
    	activitiesdatail_line01_cancel_tv=(TextView)findViewById(R.id.activitiesdatail_line01_cancel_tv);
    	downmore_btn=(Button)findViewById(R.id.downmore_btn);
    	downmore_tv=(TextView)findViewById(R.id.downmore_tv);
    	detail_model=new ArrayList<JoinPeopleModle>();
    	singin_actId=new ArrayList<JoinPeopleModle>();
    	siginlist=new ArrayList<JoinPeopleModle>();
    	signoutlist=new ArrayList<JoinPeopleModle>();
    	usernameList=new ArrayList<String>();
    	usernameList1=new ArrayList<String>();
    	list_uid=new ArrayList<String>();
    	finalBitmap = FinalBitmap.create(this);// 初始化FinalBitmap模块
    	// The Active model is read from the "model" extra and fills the header and description.
    	model = (Active) getIntent().getSerializableExtra("model");
    	if (model != null) {
    		finalBitmap.display(activitiesdatail_rela01_iv, model.getLogoUrl());
    		activitiesdatail_rela01_title.setText(model.getCname());
    		activitiesdatail_rela01_content.setText(model.getAddress());
    		activitiesdatail_rela01_time.setText(model.getBeginDate());
    		activitiesdatail_content.setText(model.getDescription());
    		actId = model.getActId();
    	}
    	// The expander is shown only for descriptions longer than 80 characters: 80 characters
    	// hides it, 81 shows it.
    	if (model.getDescription().length()<=80) {
    		downmore.setVisibility(View.GONE);
			downmore_btn.setVisibility(View.GONE);
			downmore_tv.setVisibility(View.GONE);
		}else {
			downmore.setVisibility(View.VISIBLE);
			downmore_btn.setVisibility(View.VISIBLE);
			downmore_tv.setVisibility(View.VISIBLE);
		}
    	// Called after actId is taken from the model, because the request needs it.
    	downLoadJoin(actId);
    	// A transparent selector removes the grid's default press highlight.
    	activitiesdatail_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    	activitiesdatail_gridview.setOnItemClickListener(this);
    	activitiesdatail_back.setOnClickListener(this);
    	activitiesdatail_line01_signin.setOnClickListener(this);
    	activitiesdatail_line01_signout.setOnClickListener(this);
    	activitiesdatail_line01_cancel.setOnClickListener(this);
    	downmore.setOnClickListener(this);
    }
    
    
    /**
     * Splits participants into signed-in and signed-out lists. Only when every participant has
     * hasSignOut "1" are both buttons greyed out and disabled; an empty participant list also
     * meets this (0 equals 0). Each participant needs non-null hasSignOut and hasSignIn values,
     * because equals is called on them.
     */
    private void refreshBtn() {
    	signoutlist.clear();
		siginlist.clear();
		for (int i=0;i<detail_model.size();i++) {
			if (detail_model.get(i).getHasSignOut().equals("1")) {
				signoutlist.add(detail_model.get(i));
			}if(detail_model.get(i).getHasSignIn().equals("1")){
				siginlist.add(detail_model.get(i));
			}
		}
		if (signoutlist.size()==detail_model.size()) {
			activitiesdatail_line01_signout.setBackgroundResource(R.drawable.nocheck);
			activitiesdatail_line01_signin.setBackgroundResource(R.drawable.nocheck);
			isSignin=false;
			isSignout=false;
		}
    }

    
    
    /**
     * 下载参加活动的数据 
     * @param actId
     */
	private void downLoadJoin(final String actId) {
		// Posts actId, uId and a token to the join endpoint. The token is
		// HttpUtils.MD5uIdAnduserToken over uId, actId and userToken in that order, so reordering
		// listJ changes the token.
		Thread t=new Thread(){
			public void run() {
				try {
					JSONObject jsonObject=new JSONObject();
					List<String> listJ = new ArrayList<String>();
					jsonObject.put("actId", actId);
					String uId=new MySharedPreferences(ActivitiesDetailActivity.this).getSharedPreferencesContent_userId();
					jsonObject.put("uId", uId);
					listJ.add(uId);
					listJ.add(actId);
					String userToken=new MySharedPreferences(ActivitiesDetailActivity.this).getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token=HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token",token);
					final String json=jsonObject.toString();
					back_join=HTTPUtil.postJson("https://zy.example/api/actUser.jsp", json, null);
					System.out.println("ActivitiesDetailActivity back11="+back_join+"||");
					// Only a non-empty reply reaches the handler; a null or empty reply and any
					// exception end silently apart from the stack trace.
					if (back_join!=null&&!back_join.equals("")) {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		};
		t.start();
	}
	
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Active only in manual mode. changeState returns the item's new checked state, which
		// decides whether that participant is added to or removed from the selection.
		if (isCheck) {
			boolean checked=adapter.changeState(position);
			for (int i=0;i<detail_model.size();i++) {
				if (i==position) {
					if (checked) {
						singin_actId.add(detail_model.get(i));	
					}else {
						singin_actId.remove(detail_model.get(i));
					}
				}
			}
		}else {
			return;
		}
	}

	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activitiesdatail_back:
			finish();
			break;
		case R.id.downmore:
			// On expanding, flag has just become false, so setSingleLine(false) lets the text take
			// its full height; collapsing restores four lines with an end ellipsis.
			if (flag) {
				flag=false;
		    	activitiesdatail_content.setEllipsize(null);
		    	activitiesdatail_content.setSingleLine(flag);
		    	downmore_btn.setBackgroundResource(R.drawable.put_down);
		    	downmore_tv.setText("点击收起");
			}else {
				flag=true;
				activitiesdatail_content.setEllipsize(TextUtils.TruncateAt.END);
				activitiesdatail_content.setLines(4);
				downmore_btn.setBackgroundResource(R.drawable.downmore);
				downmore_tv.setText("点击查看更多");
			}
			break;
		case R.id.activitiesdatail_line01_signin:
			// Manual sign-in needs at least one ticked participant. Scan mode sets the global
			// Constant.CAPTYPE before launching the scanner with request 0, passing list_uid and
			// actId.
			if (isSignin) {
				if (isCheck) {//手动签入
					if (singin_actId==null||singin_actId.size()<=0) {
						AndroidUtils.showToastShort(ActivitiesDetailActivity.this, "请手动选择签入人！");
						return;
					}else {
					    updataSingin();
					}
				}else {//二维码扫描
					Constant.CAPTYPE="signin";
					Intent intent_in = new Intent(this, CaptureActivity.class);
					intent_in.putStringArrayListExtra("model", list_uid);
					intent_in.putExtra("actId", actId);
					startActivityForResult(intent_in, 0);
				}
			}
			break;
		// Manual sign-out goes straight to the comment page; scan mode opens the scanner with
		// request 1 and no uid list, and its result is checked in onActivityResult.
		case R.id.activitiesdatail_line01_signout://签出
			if (isSignout) {
				if (isCheck) {
					if (singin_actId==null||singin_actId.size()<=0) {
						AndroidUtils.showToastShort(ActivitiesDetailActivity.this, "请手动选择签出人！");
						return;
					}else {
						System.out.println("wowow=="+singin_actId.size());
						toCommentPage();
					}
				}else {
					Constant.CAPTYPE="signout";
					Intent intent_out = new Intent(this, CaptureActivity.class);
					intent_out.putStringArrayListExtra("model", null);
					intent_out.putExtra("actId", "");
					startActivityForResult(intent_out, 1);
				}
			}
			break;
		// Switches mode and relabels all three buttons; the current selection is kept across the
		// switch.
		case R.id.activitiesdatail_line01_cancel:
			if (isCheck) {
				activitiesdatail_line01_signin_tv.setText("扫描签入");
				activitiesdatail_line01_signout_tv.setText("扫描签出");
				activitiesdatail_line01_cancel_tv.setText("手动签到");
				isCheck=false;
			}else {
				activitiesdatail_line01_signin_tv.setText("手动签入");
				activitiesdatail_line01_signout_tv.setText("手动签出");
				activitiesdatail_line01_cancel_tv.setText("扫描签到");
				isCheck=true;
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that come back without data are ignored.
		if (data!=null) {
			// After a sign-in scan the selection is cleared and the participant list is reloaded
			// from the server to show the new state.
			if (requestCode==0) {
				resultstr=data.getExtras().getString("result");
				singin_actId.clear();
				refreshBtn();
				downLoadJoin(actId);
			}
			if (requestCode==1) {
				resultstr=data.getExtras().getString("result");
				// The scanned text must contain "=" and "uId"; the uid is whatever follows the
				// last "=", so "a?uId=42" gives "42".
				if (resultstr.indexOf("=")==-1||resultstr.indexOf("uId")==-1) {
					AndroidUtils.showToastShort(ActivitiesDetailActivity.this, "此二维码不合法！");
					return;
				}else {
					uId=resultstr.substring(resultstr.lastIndexOf('=')+1);
					toCommentPage();
				}
			}
			// The comment page returns comment and score, which go into the sign-out request for
			// either the ticked participants or the scanned uId.
			if (requestCode==2) {
				commentStr=data.getExtras().getString("comment");
				score=data.getExtras().getString("score");
				updataSingout(commentStr,score);
			}
		}else {
			return;
		}
	}
	
	
	
    /**
     * 签入接口
     */
	private void updataSingin() {
		// Sends the ticked uids as a JSON array together with actId and the logged-in userId; the
		// token covers userId, actId and userToken, not the uids.
		Thread t=new Thread(){
			public void run() {
				try {
					JSONObject jsonObject=new JSONObject();
					List<String> listJ = new ArrayList<String>();
					JSONArray jsonArray=new JSONArray();
					for (int i=0;i<singin_actId.size();i++) {
						String uid=singin_actId.get(i).getUid();
						jsonArray.put(uid);
					}
					jsonObject.put("uId", jsonArray);
					jsonObject.put("actId", actId);
					String userId=new MySharedPreferences(ActivitiesDetailActivity.this).getSharedPreferencesContent_userId();
					jsonObject.put("userId", userId);
					listJ.add(userId);
					listJ.add(actId);
					String userToken=new MySharedPreferences(ActivitiesDetailActivity.this).getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token=HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token",token);
					final String json=jsonObject.toString();
					back_signin=HTTPUtil.postJson("https://zy.example/api/signIn.jsp", json, null);
					System.out.println("ActivitiesDetailActivity back12="+back_signin+"||");
					if (back_signin!=null&&!back_signin.equals("")) {
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		};
		t.start();
	}
	
	
	
	/**
	 * 签出接口
	 */
	private void updataSingout(final String commentStr,final String score) {
		Thread t=new Thread(){
			public void run() {
				try {
					JSONObject jsonObject=new JSONObject();
					List<String> listJ = new ArrayList<String>();
					JSONArray jsonArray=new JSONArray();
					System.out.println("shuju====="+singin_actId.size());
					// With no manual selection, the uid from the scanned QR code is sent instead.
					if (singin_actId!=null&&singin_actId.size()>0) {
						for (int i=0;i<singin_actId.size();i++) {
							String uid=singin_actId.get(i).getUid();
							jsonArray.put(uid);//uid 代签到人Id
						}
					}else {
						jsonArray.put(uId);
					}
					jsonObject.put("uId", jsonArray);
					jsonObject.put("actId", actId);
					jsonObject.put("cUserId", cUserId);//评论人id
					jsonObject.put("comment", commentStr);
					jsonObject.put("score", score);
					// The sign-out token covers cUserId, actId, comment, score and userToken in
					// that order, so any change to those values or their order changes the token.
					listJ.add(cUserId);
					listJ.add(actId);
					listJ.add(commentStr);
					listJ.add(score);
					String userToken=new MySharedPreferences(ActivitiesDetailActivity.this).getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token=HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token",token);
					final String json=jsonObject.toString();
					back_signout=HTTPUtil.postJson("https://zy.example/api/signOut.jsp", json, null);
					System.out.println("ActivitiesDetailActivity back13="+back_signout+"||");
					if (back_signout!=null&&!back_signout.equals("")) {
						handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
	
	
	
	
	/**
	 * Opened with request code 2, so its result is routed to updataSingout.
	 */
	private void toCommentPage() {
		Intent intent=new Intent(this,ActComment.class);
		startActivityForResult(intent, 2);
	}

	
    /**
     * Only delegates to the superclass; nothing is reloaded on resume.
     */
    protected void onResume() {
    	super.onResume();
    }
    
}
