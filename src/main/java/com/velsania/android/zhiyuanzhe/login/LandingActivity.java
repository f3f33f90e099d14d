/*
 * Runs the login screen: the user picks one of four identity cards, enters a username and
 * password, and a background thread posts them as JSON while the reply is handled on the main
 * thread. The card choice is not kept in a field but written to MySharedPreferences as a type code
 * and read back when login is pressed. On success the user id and token are stored, the next
 * screen is picked from static flags in HomeActivity, and both HomeActivity.instance and this
 * screen are finished.
 */
package com.velsania.android.zhiyuanzhe.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.IsOrNoNet;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.activities.AllActiveActivity;
import com.velsania.android.zhiyuanzhe.activities.AllTeamActivity;
import com.velsania.android.zhiyuanzhe.application.ActivityManager;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.personal.GoodsList;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LandingActivity extends Activity implements View.OnClickListener {
	private String type;
	private EditText landing_username_ed;
	private EditText landing_password_ed;
	private TextView landing_landbtn;
	private RelativeLayout landing_card_rela01;
	private RelativeLayout landing_card_rela02;
	private RelativeLayout landing_card_rela03;
	private RelativeLayout landing_card_rela04;
	private ImageView landing_card_rela03_iv;
	private ImageView landing_card_rela02_iv;
	private ImageView landing_card_rela04_iv;
	private ImageView landing_card_rela01_iv;
	private boolean isNetWorkConnected;
	private Spinner landing_spinner;
	private String username, password;
	private SpinnerAdapter adapter;
	private TextView zhuce_btn;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landing);
		init();
	}

	private void init() {
		// Created in init, before any click can start updata, because the worker thread calls
		// handler.obtainMessage(). It reads the shared back field that updata's thread assigns
		// before sending the message.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what is always 0 here, since updata sends the message from obtainMessage()
				// without setting it, whether the post succeeded or threw.
				if (msg.what == 0) {
					JSONObject jsonObject = null;
					// If back is null or not JSON the parse throws, jsonObject stays null, and the
					// generic failure toast below is shown.
					try {
						jsonObject = new JSONObject(back);
					} catch (Exception e) {
						e.printStackTrace();
					}
					String loginResult = "";
					String uId = "";
					String userType = "";
					String userToken = "";
					// Each key is read in its own try, so a missing key leaves only that value as
					// an empty string instead of skipping the rest.
					if (jsonObject != null) {
						try {
							loginResult = jsonObject.getString("loginResult");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							uId = jsonObject.getString("uId");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							userType = jsonObject.getString("userType");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							userToken = jsonObject.getString("userToken");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Result codes other than 1, -1 and -10 fall through with no message to
						// the user.
						if (loginResult.equals("1")) {
							new MySharedPreferences(LandingActivity.this).setSharedPreferencesContent_userId(uId);
							new MySharedPreferences(LandingActivity.this).setSharedPreferencesContent_userToken(userToken);
							// The destination is checked in priority order: jifendflag, then
							// attendActive, then attendTeam, else MainActivity. For example,
							// jifendflag 0, attendActive 0 and attendTeam 1 opens AllTeamActivity.
							if (HomeActivity.jifendflag == 1) {
								Intent intent_goods = new Intent(LandingActivity.this, GoodsList.class);
								intent_goods.putExtra("type", "goods");
								startActivity(intent_goods);
							} else if (HomeActivity.attendActive == 1) {
								Intent intent3 = new Intent(LandingActivity.this, AllActiveActivity.class);
								startActivity(intent3);
							} else if (HomeActivity.attendTeam == 1) {
								Intent intent3 = new Intent(LandingActivity.this, AllTeamActivity.class);
								startActivity(intent3);
							} else {
								Intent intent = new Intent(LandingActivity.this, MainActivity.class);
								startActivity(intent);
							}
							// HomeActivity.instance is dereferenced, so this path relies on
							// HomeActivity having been created and having set that static.
							HomeActivity.instance.finish();
							LandingActivity.this.finish();
						} else if (loginResult.equals("-1")) {
							AndroidUtils.showToastShort(LandingActivity.this, "登录失败，用户名或密码错误！");
						} else if (loginResult.equals("-10")) {
							AndroidUtils.showToastShort(LandingActivity.this, "登录失败，用户权限选择错误！");
						}
					} else {
						AndroidUtils.showToastShort(LandingActivity.this, "登录失败，请稍后重试！");
					}

				}

			}
		};
		// mkdirs creates Constant.USERFILE and any missing parents. It reports failure through its
		// return value rather than an exception, so the catch only covers thrown errors such as a
		// SecurityException.
		File file = new File(Constant.USERFILE);
		if (!file.exists()) {
			try {
				file.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ActivityManager exitM = ActivityManager.getInstance();
		exitM.addActivity(this);
		landing_spinner = (Spinner) findViewById(R.id.landing_spinner);
		List<MyType> sfStr = new ArrayList<>();
		MyType mytype1 = new MyType();
		mytype1.setName("门户用户");
		mytype1.setValue("1");
		sfStr.add(mytype1);
		MyType mytype2 = new MyType();
		mytype2.setName("志愿者用户");
		mytype2.setValue("2");
		sfStr.add(mytype2);
		adapter = new SpinnerAdapter(this, sfStr);
		landing_spinner.setAdapter(adapter);
		landing_username_ed = (EditText) this.findViewById(R.id.landing_username_ed);
		landing_password_ed = (EditText) this.findViewById(R.id.landing_password_ed);
		landing_landbtn = (TextView) this.findViewById(R.id.landing_landbtn);
		zhuce_btn = (TextView) this.findViewById(R.id.zhuce_btn);
		landing_card_rela04 = (RelativeLayout) this.findViewById(R.id.landing_card_rela04);
		landing_card_rela03 = (RelativeLayout) this.findViewById(R.id.landing_card_rela03);
		landing_card_rela02 = (RelativeLayout) this.findViewById(R.id.landing_card_rela02);
		landing_card_rela01 = (RelativeLayout) this.findViewById(R.id.landing_card_rela01);
		landing_card_rela03_iv = (ImageView) this.findViewById(R.id.landing_card_rela03_iv);
		landing_card_rela02_iv = (ImageView) this.findViewById(R.id.landing_card_rela02_iv);
		landing_card_rela04_iv = (ImageView) this.findViewById(R.id.landing_card_rela04_iv);
		landing_card_rela01_iv = (ImageView) this.findViewById(R.id.landing_card_rela01_iv);
		// The initial state matches a tap on card 03: only its icon shows the down image, and the
		// stored type is "1".
		landing_card_rela03_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_down));
		landing_card_rela02_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
		landing_card_rela04_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
		landing_card_rela01_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
		// This is written on every create, so a type left from an earlier visit is reset to "1".
		new MySharedPreferences(this).setSharedPreferencesContent_type("1");

		landing_landbtn.setOnClickListener(this);
		landing_card_rela03.setOnClickListener(this);
		landing_card_rela02.setOnClickListener(this);
		landing_card_rela01.setOnClickListener(this);
		landing_card_rela04.setOnClickListener(this);
		zhuce_btn.setOnClickListener(this);
		landing_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}

			@Override public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Each of the four card cases leaves exactly one icon in the down image and stores its code:
	 * 03 gives "1", 02 gives "10", 04 gives "40" and 01 gives "20". The login case reads that
	 * stored code back as userType.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.landing_card_rela03:
			landing_card_rela03_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_down));
			landing_card_rela02_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela04_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela01_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			new MySharedPreferences(this).setSharedPreferencesContent_type("1");
			break;
		case R.id.landing_card_rela02:
			landing_card_rela03_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela02_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_down));
			landing_card_rela04_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela01_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			new MySharedPreferences(this).setSharedPreferencesContent_type("10");
			break;
		case R.id.landing_card_rela04:
			landing_card_rela03_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela02_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela04_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_down));
			landing_card_rela01_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			new MySharedPreferences(this).setSharedPreferencesContent_type("40");
			break;
		case R.id.landing_card_rela01:
			landing_card_rela03_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela02_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela04_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_up));
			landing_card_rela01_iv.setImageDrawable(getResources().getDrawable(R.drawable.shenfen_down));
			new MySharedPreferences(this).setSharedPreferencesContent_type("20");
			break;
		case R.id.landing_landbtn:
			// Network, then username, then password are checked in that order, and only the first
			// failing check shows a toast.
			isNetWorkConnected = IsOrNoNet.isNetworkAvailable(this);
			if (isNetWorkConnected) {
				if (landing_username_ed != null && landing_username_ed.getText().length() > 0) {
					if (landing_password_ed != null && landing_password_ed.getText().length() > 0) {
						username = landing_username_ed.getText().toString();
						password = landing_password_ed.getText().toString();
						type = new MySharedPreferences(this).getSharedPreferencesContent_type();
						// When jifendflag is 1, only type "1" (card 03) may log in. For example,
						// after tapping card 02 the stored "10" is rejected with a toast and no
						// request is sent.
						if (HomeActivity.jifendflag == 1) {
							if ("1".equals(type)) {
								updata(username, password, type);
							} else {
								Toast.makeText(LandingActivity.this, "积分兑换必须以志愿者身份登录", Toast.LENGTH_SHORT).show();
							}
						} else {
							updata(username, password, type);
						}
					} else {
						Toast.makeText(LandingActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();

					}
				} else {
					Toast.makeText(LandingActivity.this, "用户名不能为空！", Toast.LENGTH_SHORT).show();

				}
			} else {
				AndroidUtils.showToastShort(this, "请检查网络！");
			}

			break;
		case R.id.zhuce_btn:
			Intent intent = new Intent(this, RegistOneActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private Handler handler;
	private String params;
	/**
	 * This field is assigned by updata's worker thread and read by the main-thread handler built
	 * in init.
	 */
	private String back;

	/**
	 * Posts username, password and userType as one JSON object on a new thread and stores the raw
	 * reply in back. The message is sent from finally, so the handler runs even when building the
	 * JSON or the post throws.
	 */
	private void updata(final String username, final String password, final String userType) {
		Thread t = new Thread() {

			@Override public void run() {
				// The message is obtained before the request so the finally block always has one
				// to send.
				Message msgMessage = handler.obtainMessage();
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("username", username);
					jsonObject.put("password", password);
					jsonObject.put("userType", userType);
					String json = jsonObject.toString();
					back = HTTPUtil.postJson("https://volunteer.example/api/login.jsp", json, null);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					msgMessage.sendToTarget();
				}

			}
		};
		t.start();

	}

}
