/*
 * Turns each team into a row showing registration date, contact, name, phone and logo, with a join
 * button. Joining needs a stored user id: without one the button opens LandingActivity, and with
 * one it shows a dialog whose checkbox and text are posted by downJoinActive on a background
 * thread. That request carries a token built from its values plus the stored user token, and the
 * reply goes to the Handler, which shows the reply's msg field as a toast. User id and type are
 * read once, when the adapter is created.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class AllTeamAdapter extends BaseAdapter {

	private Context context;

	private List<AllTeamModel> list;

	private Handler handler;

	private String uId;

	/**
	 * Stored user type; decides whether rows show the join button.
	 */
	private String type;

	public AllTeamAdapter(Context context, List<AllTeamModel> list) {
		this.context = context;
		this.list = list;

		uId = new MySharedPreferences(context).getSharedPreferencesContent_userId();

		type = new MySharedPreferences(context).getSharedPreferencesContent_type();

		handler = new Handler();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * @Description 上拉加载时追加数据并刷新列表
	 */
	public void addList(List<AllTeamModel> allLists) {
		// Appends into the same list object the activity passed in, so the activity's list grows
		// too; a null page is ignored.
		if (allLists != null) {
			list.addAll(allLists);
			this.notifyDataSetChanged();
		}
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			System.out.println("position===" + position);
			ViewHodler holder = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.allteamlist_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.allteam_iv_left);
			holder.time = (TextView) convertView.findViewById(R.id.allteam_time_item);
			holder.Contact = (TextView) convertView.findViewById(R.id.allteam_Contact_item);
			holder.name = (TextView) convertView.findViewById(R.id.allteam_name_item);
			holder.tel = (TextView) convertView.findViewById(R.id.allteam_tel_item);

			holder.join = (Button) convertView.findViewById(R.id.allteam_add);

			holder.line = convertView.findViewById(R.id.allTeam_line);

			// 非会员类型时隐藏参与按钮
			if (!"1".equals(type) && !"".equals(type) && type != null) {
				holder.join.setVisibility(View.GONE);
				holder.line.setVisibility(View.GONE);
			}

			convertView.setTag(holder);

		}

		// Recycled rows reuse the holder stored in their tag, and only their text and logo are
		// bound again here.
		final ViewHodler holder = (ViewHodler) convertView.getTag();
		holder.time.setText("注册日期：" + list.get(position).getRegDate());
		holder.Contact.setText("联系人：" + list.get(position).getLinkman());
		holder.name.setText("团队名称：" + list.get(position).getCname());
		holder.tel.setText("联系电话：" + list.get(position).getPhone());

		FinalBitmap finalBitmap = FinalBitmap.create(context);
		// FinalBitmap loads the logo URL into the row's image.
		finalBitmap.display(holder.img, list.get(position).getLogoUrl());

		// Reply handler for joins; downJoinActive sends a new Message, whose what is 0, so every
		// reply takes this branch.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					String jsondata = msg.getData().getString("JsonD");
					JSONObject jsonObject = null;

					// Shown when the reply is not JSON or has no "msg" key: a failed parse leaves
					// jsonObject null, the next getString then throws, and both failures are only
					// logged.
					String msg1 = "加入失败！";
					try {
						jsonObject = new JSONObject(jsondata);
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						msg1 = jsonObject.getString("msg");
					} catch (Exception e) {
						e.printStackTrace();
					}

					Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
				}
			}
		};

		holder.join.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 判断如果用户id为空，或者null加载登录页面
				if (!"".equals(uId) && uId != null) {
					// The join dialog is inflated fresh on each click, so its checkbox and text
					// start empty.
					final LinearLayout myLayout = (LinearLayout) LayoutInflater.from(context)
							.inflate(R.layout.attend_team, null);

					new AlertDialog.Builder(context)
							.setView(myLayout)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {

									// position is captured when the row is bound, and the team id
									// is read from the list only when the user confirms.
									String teamId = list.get(position).getTeamId();

									String allShow = "";
									CheckBox myattend_checkbox = (CheckBox) myLayout
											.findViewById(R.id.myattend_checkbox);
									// A checked box sends allowShow "-1"; an unchecked one sends
									// "1".
									if (myattend_checkbox.isChecked()) {
										allShow = "-1";
									} else {
										allShow = "1";
									}

									EditText myEditText = (EditText) myLayout
											.findViewById(R.id.myattend_edit);
									String joinText = myEditText.getText().toString();

									// 调用网络加入团队的方法
									boolean isNet = IsOrNoNet.isNetworkAvailable(context);
									// Without a network, confirming sends nothing and no toast
									// appears.
									if (isNet) {
										downJoinActive(teamId, uId, allShow, joinText);
									}

								}

							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {

								}
							}).create().show();

				} else {
					// 跳转登陆
					Intent intent = new Intent(context, LandingActivity.class);
					// With no user id, the login screen opens instead of the dialog.
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * Posts the join request off the main thread. The token comes from
	 * HttpUtils.MD5uIdAnduserToken over uId, teamId, allShow, joinText and the stored user token,
	 * in that order. A null or empty reply sends no message, so no toast appears, and exceptions
	 * are only logged.
	 */
	private void downJoinActive(final String teamId, final String uId, final String allShow,
			final String joinText) {
		Thread t = new Thread() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();
					List<String> listJ = new ArrayList<String>();

					jsonObject.put("teamId", teamId);
					jsonObject.put("uId", uId);
					jsonObject.put("allowShow", allShow);
					jsonObject.put("joinText", joinText);
					listJ.add(uId);
					listJ.add(teamId);
					listJ.add(allShow);
					listJ.add(joinText);
					String userToken = new MySharedPreferences(context)
							.getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token = HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token", token);

					String json = jsonObject.toString();
					String back = HTTPUtil.postJson("https://volunteer.example/api/teamAddUser.jsp", json, null);

					if ((back == null) || back.equals("")) {
						return;
					} else {
						Message msg = new Message();
						Bundle b = new Bundle();
						b.putString("JsonD", back);
						msg.setData(b);
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			};
		};
		t.start();
	}

	/**
	 * Holds the row's views in the convertView tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	private class ViewHodler {
		public ImageView img;

		public TextView time;

		public TextView Contact;

		public TextView name;

		public TextView tel;

		public Button join;

		public View line;
	}

}
