/*
 * Shows one activity received as a serialized Active, loads the members who joined it from the
 * server, and lets the user scan a member's code to add service hours with a comment. init fills
 * the header from the intent and starts downLoadJoin, whose background thread stores the reply in
 * back_join. The main-thread handler then parses that reply into the grid and starts one avatar
 * download per member. A scan result leads, by actType, either to a fixed hour count or to an
 * hours dialog, and then to a comment screen. That screen's result drives updataTime, and the
 * handler shows the server's reply as a toast.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class BaseDetailActivity extends Activity implements View.OnClickListener {
	private ImageView basedetail_back;
	private ImageView basedetail_rela01_iv;
	private TextView basedetail_rela01_title, basedetail_content,
			basedetail_rela01_content, basedetail_rela01_time;
	private LinearLayout base_downmore;
	private Button base_downmore_btn;
	private TextView base_downmore_tv;
	private MyGridView basedetail_gridview;
	private RelativeLayout basedetail_scan;
	private GridViewAdapter adapter;
	private FinalBitmap finalBitmap;
	private Active model;
	private Handler handler;
	private List<JoinPeopleModle> detail_model;

	/**
	 * True while the description is collapsed; each base_downmore click flips it.
	 */
	private boolean flag = true;
	private boolean isJoinin = false;
	private String commentStr = "";
	/**
	 * Id of the logged-in user, read in init; sent as cUserId and placed first in the updataTime
	 * token list.
	 */
	private String cUserId = "";
	/**
	 * uId holds the scanned member id. member and actType come from the actUser reply. back_join
	 * and params_back hold raw server replies, written on worker threads and read by the handler.
	 * hour holds the hour count sent by updataTime.
	 */
	private String uId = "", member = "", actType = "", params, params_join,
			params_back, back_join, actId, hour;
	private final int SING_CHOICE_DIALOG = 1;
	private String score = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basedetail);
		init();
	}

	private void init() {

		// Built on the main thread during onCreate, so handleMessage runs there and may touch
		// views; it must exist before downLoadJoin starts, since the worker posts to it. What 0
		// parses back_join, what 1 parses params_back, and any other value (the 10000 sent after
		// each avatar download) only redraws the grid.
		handler = new Handler() {
		
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {// 得到粗略数据
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(back_join);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (jsonObject != null) {
						try {
							actType = jsonObject.getString("actType");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							member = jsonObject.getString("member");
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					// member is itself a JSON string; when it is empty, detail_model stays the
					// empty list from init, so the grid gets an adapter with no cells.
					if (member != null && !"".equals(member)) {
						detail_model = ActDetailAnalysisJson
								.ActDetailAnalysisJson(member);
					}
					if (detail_model != null) {
						adapter = new GridViewAdapter(BaseDetailActivity.this,
								detail_model, true);
						basedetail_gridview.setAdapter(adapter);
						// One thread per member: each stores its bitmap on its own JoinPeopleModle
						// and posts 10000, so the grid redraws once per finished download, e.g. 5
						// members give 5 redraws.
						for (final JoinPeopleModle jpm : detail_model) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									jpm.setBitmap(GetBitmap.getBitmap(jpm
											.getImgUrl()));
									handler.sendEmptyMessage(10000);

								}
							}).start();
						}
					}
				} else if (msg.what == 1) {// 连接后台，增加时长
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(params_back);
					} catch (Exception e) {
						e.printStackTrace();
					}
					String opResult = "";
					String msg1 = "";
					if (jsonObject != null) {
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
						// Only opResult "1" shows the server's msg; any other value shows the
						// failure toast, and an unparsable reply shows nothing.
						if (opResult != null && opResult.equals("1")) {
							AndroidUtils.showToastShort(BaseDetailActivity.this,msg1);
						} else {
							AndroidUtils.showToastShort(BaseDetailActivity.this,"抱歉，添加失败，请重试！");
						}
					}
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		};
		cUserId = new MySharedPreferences(this)
				.getSharedPreferencesContent_userId();// 获得uid
		 
		basedetail_back = (ImageView) findViewById(R.id.basedetail_back);
		basedetail_rela01_iv = (ImageView) findViewById(R.id.basedetail_rela01_iv);
		basedetail_rela01_title = (TextView) findViewById(R.id.basedetail_rela01_title);
		basedetail_rela01_content = (TextView) findViewById(R.id.basedetail_rela01_content);
		basedetail_rela01_time = (TextView) findViewById(R.id.basedetail_rela01_time);
		basedetail_content = (TextView) findViewById(R.id.basedetail_content);
		base_downmore = (LinearLayout) findViewById(R.id.base_downmore);
		base_downmore_btn = (Button) findViewById(R.id.base_downmore_btn);
		base_downmore_tv = (TextView) findViewById(R.id.base_downmore_tv);
		basedetail_gridview = (MyGridView) findViewById(R.id.basedetail_gridview);
		basedetail_scan = (RelativeLayout) findViewById(R.id.basedetail_scan);
		
		// Starts empty so the handler always has a non-null list to adapt, even when no member
		// string is parsed.
		detail_model = new ArrayList<JoinPeopleModle>();
		finalBitmap = FinalBitmap.create(this);

		// Without a model the header stays blank and actId stays null, yet downLoadJoin still runs
		// with that actId.
		model = (Active) getIntent().getSerializableExtra("model");
		if (model != null) {
			finalBitmap.display(basedetail_rela01_iv, model.getLogoUrl());
			basedetail_rela01_title.setText(model.getCname());
			basedetail_rela01_content.setText(model.getAddress());
			basedetail_rela01_time.setText(model.getBeginDate());
			basedetail_content.setText(model.getDescription());

			actId = model.getActId();
		}

		downLoadJoin();
		basedetail_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置gridView选中图片为透明
		basedetail_back.setOnClickListener(this);

		basedetail_scan.setOnClickListener(this);

		base_downmore.setOnClickListener(this);
	}

	/**
	 * Posts actId and uId with a token built from uId, actId and the stored user token, in that
	 * order; the handler gets what 0 once a reply arrives.
	 */
	private void downLoadJoin() {

		Thread t = new Thread() {
			public void run() {
				Message message = handler.obtainMessage();
				try {
					JSONObject jsonObject = new JSONObject();
					List<String> listJ = new ArrayList<String>();
					jsonObject.put("actId", actId);
					String uId = new MySharedPreferences(
							BaseDetailActivity.this)
							.getSharedPreferencesContent_userId();
					jsonObject.put("uId", uId);
					listJ.add(uId);
					listJ.add(actId);
					String userToken = new MySharedPreferences(
							BaseDetailActivity.this)
							.getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token = HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token", token);
					String json = jsonObject.toString();
					back_join = HTTPUtil
							.postJson(
									"https://api.volunteer.example/api/actUser.jsp",
									json, null);
					System.out.println("BaseDetailAct back11=" + back_join
							+ "||");
					if (back_join != null) {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs on every outcome, including an exception; obtainMessage() without
					// arguments has what 0, so the handler's parsing branch also runs from here.
					message.sendToTarget();

				}
			}

		};

		t.start();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.basedetail_back:
			finish();
			break;
		
		case R.id.base_downmore:
			// First click expands the text, with no ellipsis and setSingleLine(false) letting it
			// wrap fully; the next click restores four lines ending in an ellipsis.
			if (flag) {
				flag = false;
				basedetail_content.setEllipsize(null);
				basedetail_content.setSingleLine(flag);
				base_downmore_btn.setBackgroundResource(R.drawable.put_down);
				base_downmore_tv.setText("点击收起");

			} else {
				flag = true;
				basedetail_content.setEllipsize(TextUtils.TruncateAt.END);
				basedetail_content.setLines(4);
				base_downmore_btn.setBackgroundResource(R.drawable.downmore);
				base_downmore_tv.setText("点击查看更多");

			}
			break;
		case R.id.basedetail_scan:
			// Set in the shared Constant before the scanner starts, and the scanner is started
			// with request code 3.
			Constant.CAPTYPE = "base";
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.putStringArrayListExtra("", null);
			intent.putExtra("actId", "");
			startActivityForResult(intent, 3);
			

			break;

		default:
			break;
		}

	}


	/**
	 * Asks for the hour count and stores the typed text in hour as entered. It then opens
	 * CommentPersonal (request 4) for actType -31 or -32, and ActComment (request 5) otherwise.
	 */
	private void getTime() {
		final EditText edt = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle("请输入时长（此处填写正整数，单位为小时）")
				.setView(edt)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
								hour = edt.getText().toString();
								if ("-31".equals(actType)
										|| "-32".equals(actType)) {
									Intent intent = new Intent(
											BaseDetailActivity.this,
											CommentPersonal.class);
									startActivityForResult(intent, 4);

								} else {
									Intent intent = new Intent(
											BaseDetailActivity.this,
											ActComment.class);
									startActivityForResult(intent, 5);

								}
							}
						}).setNegativeButton("取消", null).show();

	}

	/**
	 * Sends one hours record: the scanned uId wrapped in a one-element JSON array, plus actId,
	 * score, hour, comment and the operator's cUserId. The token list holds cUserId, actId, hour,
	 * comment, score and the user token in that order; the scanned uId is not in it.
	 */
	protected void updataTime(final String uId, final String commentStr,
			final String score) {
		Thread t = new Thread() {
			public void run() {
				Message message = handler.obtainMessage();
				try {
					JSONObject jsonObject = new JSONObject();
					List<String> listJ = new ArrayList<String>();
					JSONArray jsonArray = new JSONArray();
					jsonArray.put(uId);
					jsonObject.put("uId", jsonArray);
					jsonObject.put("actId", actId);
					jsonObject.put("score", score);
					jsonObject.put("hour", hour);
					jsonObject.put("comment", commentStr);
					jsonObject.put("cUserId", cUserId);
					listJ.add(cUserId);
					listJ.add(actId);
					listJ.add(hour);
					listJ.add(commentStr);
					listJ.add(score);
					String userToken = new MySharedPreferences(
							BaseDetailActivity.this)
							.getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token = HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token", token);
					String json = jsonObject.toString();
					params_back = HTTPUtil
							.postJson(
									"https://api.volunteer.example/api/baseAddHours.jsp",
									json, null);
					System.out.println("BaseDetailAct back12=" + params_back
							+ "||");
					// A null or empty reply sends no what 1 message, so no toast appears.
					if (params_back != null && !params_back.equals("")) {
						handler.sendEmptyMessage(1);
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					message.sendToTarget();
				}
			}
		};
		t.start();

	}

	/**
	 * Chains the scanner and comment screens; every step needs data to be non-null, so a screen
	 * that returns no intent ends the flow.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Tests resultCode, not requestCode. The member id is whatever follows the last '=',
			// e.g. "x?uid=57" gives "57"; with no '=' the index is -1 + 1 = 0 and the whole string
			// is used.
			if (resultCode == 3) {// 扫描二维码
				String resultstr = data.getExtras().getString("result");
				uId = resultstr.substring(resultstr.lastIndexOf('=') + 1);
				// Types -31 and -32 skip the dialog with fixed hours, 200 and 1000 respectively,
				// and go straight to CommentPersonal.
				if ("-31".equals(actType)) {
					hour = "200";
					Intent intent = new Intent(BaseDetailActivity.this,
							CommentPersonal.class);
					startActivityForResult(intent, 4);
				} else if ("-32".equals(actType)) {
					hour = "1000";
					Intent intent = new Intent(BaseDetailActivity.this,
							CommentPersonal.class);
					startActivityForResult(intent, 4);
				} else {
					getTime();
				}

			}
			// Comments for -31 and -32 always carry score "100"; ActComment results below carry
			// their own score.
			if (requestCode == 4) {// -31 -32评论
				commentStr = data.getExtras().getString("comment");
				score = "100";
				updataTime(uId, commentStr, score);
			}
			if (requestCode == 5) {// 活动评论
				commentStr = data.getExtras().getString("comment");
				score = data.getExtras().getString("score");
				updataTime(uId, commentStr, score);
			}
		}

	}

	/**
	 * Records the index of the last clicked dialog choice; getWhich returns 0 until a click
	 * happens.
	 */
	private class ChoiceOnClickListener implements DialogInterface.OnClickListener {
		private int which = 0;

		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
			this.which = which;
		}

		public int getWhich() {
			return which;
		}

	}

}
