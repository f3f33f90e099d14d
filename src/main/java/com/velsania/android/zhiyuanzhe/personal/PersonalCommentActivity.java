/*
 * Shows the signed-in user's comments. init builds the Handler and the views and reads the user
 * id, then download posts uId and a token from a background thread. When the reply is non-null,
 * the thread sends message 0. The Handler then parses the reply with PersonalComment_JSONAnalysis
 * and binds the result through PersonalComment_Adapter.
 */
package com.velsania.android.zhiyuanzhe.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonalCommentActivity extends Activity {
	private ListView personalComment_list;
	private ImageView personalcomment_back;
	private PersonalComment_Adapter adapter;
	private List<PersonalComment_Model> model;
	/**
	 * Raw reply, set on the download thread before message 0 and read by the Handler.
	 */
	private String back;
	private String uid;
	private Handler handler;
	private String params;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalcomment);
		init();
	}

	private void init() {

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// The parser returns an empty list for text it cannot read, so a bad reply
					// shows an empty list rather than failing.
					model = PersonalComment_JSONAnalysis
							.PersonalComment_JSONAnalysis(back);
					if (model != null) {
						adapter = new PersonalComment_Adapter(
								PersonalCommentActivity.this, model);
						personalComment_list.setAdapter(adapter);
					}
					break;
				}

			}
		};

		MySharedPreferences msp = new MySharedPreferences(this);
		// Read before download starts, because the thread sends this value.
		uid = msp.getSharedPreferencesContent_userId();

		model = new ArrayList<PersonalComment_Model>();
		personalcomment_back = (ImageView) findViewById(R.id.personalcomment_back);
		personalComment_list = (ListView) findViewById(R.id.personalComment_list);
		personalcomment_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				PersonalCommentActivity.this.finish();
			}
		});
		// Called last, so the Handler and personalComment_list exist before any message can
		// arrive.
		download();
	}

	private void download() {
		Thread t = new Thread() {
			@Override
			public void run() {

				try {
					JSONObject jsonObject = new JSONObject();
					List<String> listJ = new ArrayList<String>();
					jsonObject.put("uId", uid);
					listJ.add(uid);

					// 添加token
					String userToken = new MySharedPreferences(
							PersonalCommentActivity.this)
							.getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					// The token is HttpUtils.MD5uIdAnduserToken applied to uid followed by the
					// user token, the same order the activity-list request uses.
					String token = HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token", token);
					// 添加结束

					String json = jsonObject.toString();
					back = HTTPUtil
							.postJson(
									"https://volunteer-api.example/api/commentList.jsp",
									json, null);
					System.out.println("validate back11=" + back + "||");
					// With no reply, no message is sent and the list stays empty. Exceptions are
					// only printed.
					if (back != null) {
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
