/*
 * Lets the user pick several options of one kind from a list fetched over HTTP, chosen by the
 * "type" extra, and returns the picks to the caller. A background thread posts the request and
 * parses the reply into list, then signals the main-thread handler. The handler builds one
 * checkbox row per entry and wires each box to add or remove its value and display name in two
 * parallel lists. The commit button hands both lists back with result code 100 for type "1" or 101
 * for type "2".
 */
package com.velsania.android.zhiyuanzhe.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.RegistUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiaologActivity extends Activity {
	private LinearLayout dialog_liner;
	private List<MyType> list;
	private Button dialog_commite;
	private List<String> names;
	private List<String> name_china;
	private List<CheckBox> chekList;
	private String type = "";

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		// getExtras() is used directly, so the starting Intent must carry a "type" extra; any
		// value other than "1" or "2" fetches nothing and sets no result.
		type = this.getIntent().getExtras().getString("type");
		dialog_liner = (LinearLayout) findViewById(R.id.dialog_liner);
		if ("1".equals(type)) {
			getList("服务特长");
		} else if ("2".equals(type)) {
			getList("服务时间");
		}
		// These lists are created after the fetch thread starts. The handler only touches them on
		// the main thread after onCreate has returned, so they exist by then.
		chekList = new ArrayList<CheckBox>();
		names = new ArrayList<String>();
		name_china = new ArrayList<String>();
		dialog_commite = (Button) findViewById(R.id.dialog_commite);
		dialog_commite.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View arg0) {
				if (names != null) {
					Intent intent = new Intent();
					intent.putExtra("names", (Serializable) names);
					intent.putExtra("names_china", (Serializable) name_china);
					if ("1".equals(type)) {
						setResult(100, intent);
					} else if ("2".equals(type)) {
						setResult(101, intent);
					}
					finish();
				}
			}
		});
	}

	/**
	 * Runs on the main thread. what 0 means list holds at least one entry; what 1 means the fetch
	 * gave nothing usable.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				for (int i = 0; i < list.size(); i++) {
					LinearLayout linear = new LinearLayout(DiaologActivity.this);
					linear.setOrientation(LinearLayout.HORIZONTAL);
					CheckBox checkBox = new CheckBox(DiaologActivity.this);
					LinearLayout.LayoutParams list_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					checkBox.setLayoutParams(list_params);
					checkBox.setChecked(false);
					TextView tv = new TextView(DiaologActivity.this);
					tv.setText(list.get(i).getName());
					tv.setTextColor(getResources().getColor(R.color.black));
					linear.addView(checkBox);
					linear.addView(tv);
					chekList.add(checkBox);
					dialog_liner.addView(linear);
				}
				// Box i and list entry i share an index because both were filled in the same order
				// by the loop above.
				for (int i = 0; i < chekList.size(); i++) {
					final String name = list.get(i).getValue();
					final String nameString = list.get(i).getName();
					chekList.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
							// Ticking appends and unticking removes the first equal string from
							// each list, so the returned lists follow the order boxes were ticked,
							// not display order.
							if (arg1) {
								names.add(name);
								name_china.add(nameString);
							} else {
								names.remove(name);
								name_china.remove(nameString);
							}
						}
					});
				}

			} else if (msg.what == 1) {
				Toast.makeText(DiaologActivity.this, "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void getList(final String typeName) {
		Thread t = new Thread() {
			@Override public void run() {
				try {
					String json = RegistUtils.getListParams(typeName);
					String back = HTTPUtil.postJson("http://volunteer.example/api/getList.jsp", json, null);
					System.out.println("name==" + back);

					if (back != null && !back.equals("")) {
						try {
							list = new ArrayList<MyType>();
							list = RegistUtils.AnalysisType(back);
							if (list != null && list.size() != 0) {
								handler.sendEmptyMessage(0);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					// This line is also reached after a successful parse, and the check stops a
					// second message from being sent. A null or empty reply, or a parse exception
					// that leaves list as the empty ArrayList, shows the network toast.
					if (list == null || list.size() == 0) {
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

}
