/*
 * First registration step. A click checks the trimmed user name, password and email in that order
 * and toasts about the first empty one. Otherwise a worker thread posts them as JSON, stores the
 * reply in back and signals the handler. On the main thread, the handler reads uId and result from
 * the reply. It then either opens RegisterActivity with the uid extra and closes this screen, or
 * toasts the server's message.
 */
package com.velsania.android.zhiyuanzhe.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;

import org.json.JSONObject;

/**
 * 注册第一步：用户名、密码、邮箱，成功后带着uid进入第二步
 */
public class RegistOneActivity extends Activity implements View.OnClickListener {
	private EditText registe1_username_et;
	private EditText registe1_password_et;
	private EditText registe1_youxiang_et;
	private Button registe_next;
	private Handler handler;
	/**
	 * Set by the worker thread before it sends message 0, then read by the handler when that
	 * message arrives.
	 */
	private String back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist_one);
		// A Handler made with no arguments binds to the looper of the thread that creates it, the
		// main thread here, so handleMessage may touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					String uId = "";
					// These defaults cover a reply that fails to parse: uId stays empty, so the
					// failure text is shown. If uId parses but result is missing, the exception
					// leaves uId set and keeps the default text.
					String result = "注册失败！";
					try {
						JSONObject jsonObject = new JSONObject(back);
						uId = jsonObject.getString("uId");
						result = jsonObject.getString("result");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// For example, {"uId":"-1","result":"X"} toasts X, while
					// {"uId":"12","result":"ok"} opens the next step with uid 12.
					if (!"-1".equals(uId) && !"".equals(uId)) {
						Intent intent = new Intent(RegistOneActivity.this, RegisterActivity.class);
						intent.putExtra("uid", uId);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(RegistOneActivity.this, result, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		registe1_username_et = (EditText) findViewById(R.id.registe1_username_et);
		registe1_password_et = (EditText) findViewById(R.id.registe1_password_et);
		registe1_youxiang_et = (EditText) findViewById(R.id.registe1_youxiang_et);
		registe_next = (Button) findViewById(R.id.registe_next);
		registe_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming means a field holding only spaces counts as empty.
		String username = registe1_username_et.getText().toString().trim();
		String password = registe1_password_et.getText().toString().trim();
		String email = registe1_youxiang_et.getText().toString().trim();
		if ("".equals(username)) {
			Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_LONG).show();
		} else if ("".equals(password)) {
			Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
		} else if ("".equals(email)) {
			Toast.makeText(this, "邮箱不能为空！", Toast.LENGTH_LONG).show();
		} else {
			registOne(username, password, email);
		}
	}

	// 第一步注册
	private void registOne(final String username, final String password, final String email) {
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("username", username);
					jsonObject.put("password", password);
					jsonObject.put("email", email);
					back = HTTPUtil.postJson("https://volunteer.example/api/regist1.jsp", jsonObject.toString(), null);
					// A null or empty reply sends no message, so a failed request shows the user
					// nothing.
					if (back != null && !back.equals("")) {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
}
