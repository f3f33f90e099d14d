/*
 * Binds a list of AllActiveModel activities into rows that show start time, address, title, type
 * and logo, each with a join button. Pressing join sends a user with no stored uId to
 * LandingActivity; otherwise it opens a dialog for a note and an anonymity check box, and
 * confirming posts a signed JSON join request on a background thread. The user id and account type
 * are read from MySharedPreferences once, in the constructor, so this instance never sees later
 * changes to them. handMsg must run before downJoinActive, because the worker thread reports its
 * result through the handler field that handMsg creates on the calling UI thread.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsania.android.library.zq.IsOrNoNet;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.login.LandingActivity;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONObject;

public class AllActiveAdapter extends BaseAdapter {

	private Context context;
	private List<AllActiveModel> list;
	/**
	 * Read once at construction. An empty or null value means no logged-in user; otherwise it is
	 * sent in the request and is the first entry of the token input.
	 */
	private String uId;
	/**
	 * Account type, read once at construction; getView uses it to decide whether the join button
	 * is shown.
	 */
	private String type;
	/**
	 * Replaced on every handMsg call. The worker thread in downJoinActive posts what 0 with the
	 * reply text to whichever handler is current when it finishes.
	 */
	Handler handler;
	private static String msgToast;
	/**
	 * Written just before each confirmed join and read straight away. When it is false, the dialog
	 * closes without sending anything or showing a message.
	 */
	private boolean isNetWorkConnected;

	public AllActiveAdapter(Context context, List<AllActiveModel> list) {
		this.context = context;
		this.list = list;
		uId = new MySharedPreferences(context).getSharedPreferencesContent_userId();
		type = new MySharedPreferences(context).getSharedPreferencesContent_type();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never asks it for rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? 0 : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (view != null) {
			view = convertView;
		} else {
			// Every call inflates and binds a new row. The listener below captures this position's
			// actId, so each button joins its own activity.
			view = LayoutInflater.from(context).inflate(
					R.layout.allactivelist_item, null);
			ImageView iv_left = (ImageView) view
					.findViewById(R.id.allactive_iv_left);
			TextView timeText = (TextView) view
					.findViewById(R.id.allactive_time_item);
			TextView addressText = (TextView) view
					.findViewById(R.id.allactive_address_item);
			TextView titleText = (TextView) view
					.findViewById(R.id.allactive_title_item);
			TextView contentText = (TextView) view
					.findViewById(R.id.allactive_context_item);
			Button joinBtn = (Button) view.findViewById(R.id.allactive_join);
			View lineView = view.findViewById(R.id.allactive_line);
			timeText.setText("活动开始时间：" + list.get(position).getBeginDate());
			addressText.setText("活动地址：" + list.get(position).getAddress());
			titleText.setText(list.get(position).getCname());
			contentText.setText("活动类型：" + list.get(position).getActType());
			FinalBitmap finalBitmap = FinalBitmap.create(context);
			finalBitmap.display(iv_left, list.get(position).getLogoUrl());
			final String actId = list.get(position).getActId();

			// Only users of type "1" (or without a type) may join
			if (!"1".equals(type) && !"".equals(type) && type != null) {
				joinBtn.setVisibility(View.GONE);
				lineView.setVisibility(View.GONE);
			}

			joinBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A user counts as logged in only when uId is neither empty nor null;
					// otherwise the press opens LandingActivity instead of the dialog.
					if (!"".equals(uId) && uId != null) {

						// Must come before the dialog's confirm can call downJoinActive, so the
						// worker thread has a handler on this UI thread to post its reply to.
						handMsg();
						LayoutInflater inflater = LayoutInflater.from(context);
						LinearLayout myLayout = (LinearLayout) inflater
								.inflate(R.layout.attend_team, null);
						final CheckBox myattend_checkbox = (CheckBox) myLayout
								.findViewById(R.id.myattend_checkbox);
						myattend_checkbox.setText("匿名参加活动");
						final EditText myEditText = (EditText) myLayout
								.findViewById(R.id.myattend_edit);

						new AlertDialog.Builder(context)
								.setView(myLayout)
								.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Connectivity is checked when confirm is pressed,
												// not when the dialog opened.
												isNetWorkConnected = IsOrNoNet
														.isNetworkAvailable(context);

												// The note may be empty. It is sent as joinText and
												// also goes into the token input.
												String content = myEditText
														.getText().toString();

												// Anonymous join sends allowShow "-1"
												if (myattend_checkbox
														.isChecked()) {
													if (isNetWorkConnected) {
														downJoinActive(actId,
																"-1", content);
													}

												} else {

													if (isNetWorkConnected) {
														downJoinActive(actId,
																"1", content);
													}

												}

											}
										})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {

											// Cancel only dismisses the dialog; nothing is sent.
											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {

											}
										}).create().show();

					} else {
						Intent intent = new Intent(context,
								LandingActivity.class);
						context.startActivity(intent);

					}

				}

			});
		}
		return view;
	}

	private void handMsg() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 0:
					Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();

					break;
				default:
					break;

				}
			}
		};

	}

	/**
	 * Opens a titled dialog from dialog_more for the given actId. Unlike the row dialog, it skips
	 * the network check and has no cancel button. It also maps a checked box to allowShow "1" and
	 * an unchecked one to "-1".
	 */
	public void Look_Anomalous(Context context,final String actId) {
		handMsg();
		LayoutInflater inflater = LayoutInflater.from(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = inflater.inflate(R.layout.dialog_more, null);
		final EditText et01 = (EditText) view.findViewById(R.id.et01);
		final CheckBox cb01 = (CheckBox) view.findViewById(R.id.cb01);
		builder.setView(view)
				.setTitle("报名参加")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						String content = et01.getText().toString();
						if (cb01.isChecked()) {

							downJoinActive(actId, "1", content);

						} else {

							downJoinActive(actId, "-1", content);

						}

					}
				}).show();

	}

	private void downJoinActive(final String actId, final String allowShow,
			final String joinText) {
		// The request runs off the UI thread, and its outcome reaches the user only through
		// handler.
		Thread t = new Thread() {
			@Override
			public void run() {
				try {

					JSONObject jsonObject = new JSONObject();
					List<String> listJ = new ArrayList<String>();

					jsonObject.put("actId", actId);
					jsonObject.put("uId", uId);
					jsonObject
							.put("allowShow", allowShow);
					jsonObject.put("joinText", joinText);

					// The token input order is uId, actId, allowShow, joinText, then the stored
					// user token. The user token itself is never put in the JSON; it appears only
					// in this list passed to HttpUtils.MD5uIdAnduserToken.
					listJ.add(uId);
					listJ.add(actId);
					listJ.add(allowShow);
					listJ.add(joinText);
					String userToken = new MySharedPreferences(context)
							.getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token = HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token", token);
					String json = jsonObject.toString();

					String back = HTTPUtil.postJson(
							"https://api.example/api/actAddUser.jsp", json, null);

					// A null or empty reply produces no toast at all.
					if (back != null && !back.equals("")) {
						JSONObject jsonObject2 = null;
						try {
							// If parsing fails, jsonObject2 stays null. Both later getString calls
							// then throw and are caught, and the toast shows the fixed fallback
							// text.
							jsonObject2 = new JSONObject(back);
						} catch (Exception e) {
							e.printStackTrace();
						}

						String msg = "报名失败！";
						try {
							jsonObject2.getString("opResult");
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							// A reply without a msg key keeps the fallback. Otherwise the server's
							// msg is shown, whether the join succeeded or failed.
							msg = jsonObject2.getString("msg");
						} catch (Exception e) {
							e.printStackTrace();
						}
						handler.obtainMessage(0, msg).sendToTarget();

					}
				} catch (Exception e) {
					// Failures while building or sending the request are only printed; no message
					// reaches the user.
					e.printStackTrace();
				}
			}
		};
		t.start();

	}
}
