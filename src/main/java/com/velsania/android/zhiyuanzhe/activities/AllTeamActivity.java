/*
 * Shows a pull-to-refresh list of teams that can be filtered by area and paged by pulling up. init
 * wires the views and the Handler, then fetches the area list and a first page, and onResume
 * resets the area filter to "0" and reloads the first page. download runs on a plain thread and
 * hands the parsed list to the Handler, which builds a new adapter over it, while downloadmore
 * appends later pages through an xUtils callback. The activity's list is the same object the
 * adapter appends to, so its last item always matches the last row on screen, and myareaId carries
 * the chosen area into every later pull.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.IsOrNoNet;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;
import com.velsania.android.zhiyuanzhe.util.PullToRefreshView;

import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AllTeamActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView>,
		View.OnClickListener {

	private ImageView allTeam_back;

	private LinearLayout allTeam_area;

	/**
	 * Wraps the ListView; its canLoading flag turns pull-up paging off once a page comes back
	 * empty, and back on after each first-page load.
	 */
	private PullToRefreshView allTeamListView;

	private ListView listview;

	/**
	 * Id of the last loaded team, sent by downloadmore where download sends "0" for a first page.
	 */
	private String teamId;

	private AllTeamAdapter adapter;

	private boolean isNet;

	private Handler handler;

	/**
	 * Current rows; replaced only when a first-page reply is parsed, and grown in place by the
	 * adapter's addList.
	 */
	private List<AllTeamModel> list;

	/**
	 * Area choices for the filter dialog, assigned from downAreaList's background thread.
	 */
	List<AreaModel> area;

	private String uId;

	private TextView allteam_areatv;

	/**
	 * Last page received by downloadmore; an empty or null page turns pull-up paging off.
	 */
	private List<AllTeamModel> listMore;

	private String areaId;

	/** 加载网络的myareaID */
	private static String myareaId = "0";

	/** 加载网络的myserviceType */
	private static String myserviceType = "";

	/** 加载网络的mydate */
	private static String mydate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_team);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The filter resets every time this screen returns to the front, so a chosen area is not
		// kept across pauses; these fields are static, so the reset is shared by every instance.
		myareaId = "0";
		myserviceType = "";
		mydate = "";
		allteam_areatv.setText("地区");

		// 当页面显示的时候，加载网络数据
		uId = new MySharedPreferences(this).getSharedPreferencesContent_userId();
		// The network state cached here is what the pull handlers read later, instead of checking
		// again.
		isNet = IsOrNoNet.isNetworkAvailable(this);
		if (isNet) {
			download("0", myareaId);
		} else {
			AndroidUtils.showToastShort(this, "请检查网络！");
		}
	}

	private void init() {

		// Runs on the main thread. download obtains its Message without setting what, so what
		// stays 0 and every first-page reply takes the first branch.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 第一次加载
				if (msg.what == 0) {
					// A null obj (no reply, or the request threw) keeps the old list, so the
					// adapter is rebuilt over the previous rows, or over null, which shows zero
					// rows.
					if (msg.obj != null) {
						list = (List<AllTeamModel>) msg.obj;
					}
					adapter = new AllTeamAdapter(AllTeamActivity.this, list);
					allTeamListView.setAdapter(adapter);
					allTeamListView.onRefreshComplete2();
					// Re-enables paging that an earlier empty page may have disabled.
					allTeamListView.canLoading(true);
				} else if (msg.what == 1) {// 上拉加载
					if (listMore != null && listMore.size() > 0) {
						adapter.addList(listMore);
						allTeamListView.setFooterViewVisibile(false);
					} else {
						allTeamListView.canLoading(false);
					}
				}
			}
		};

		isNet = IsOrNoNet.isNetworkAvailable(this);

		allTeamListView = (PullToRefreshView) findViewById(R.id.allTeamListView);
		allTeam_back = (ImageView) findViewById(R.id.allTeam_back);
		allTeam_area = (LinearLayout) findViewById(R.id.allTeam_area);
		allteam_areatv = (TextView) findViewById(R.id.allteam_areatv);

		listview = allTeamListView.getRefreshableView();
		allTeamListView.canLoading(true);

		allTeamListView.setOnRefreshListener2(this);

		allTeam_area.setOnClickListener(this);

		uId = new MySharedPreferences(this).getSharedPreferencesContent_userId();

		allTeam_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Going back opens MainActivity only when HomeActivity.attendTeam is 1 and a user
				// id is stored; in every case this screen then finishes.
				if (HomeActivity.attendTeam == 1) {
					System.out.println(uId + "kjdjdoid");

					if (!"".equals(uId) && uId != null) {
						Intent intent = new Intent(AllTeamActivity.this, MainActivity.class);
						startActivity(intent);
					}
				}

				AllTeamActivity.this.finish();
			}
		});

		if (isNet) {
			downAreaList();

			// First page for all areas: every first-page request sends teamId "0".
			download("0", "0");
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (isNet) {
			download("0", myareaId);
		} else {
			allTeamListView.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (isNet) {
			downloadmore(myareaId);
		} else {
			allTeamListView.onRefreshComplete();
		}
	}

	/**
	 * Fetches more rows after the last shown team from the same endpoint as download. Example: if
	 * the list ends with team "57", the body is {"teamId":"57","areaId":myareaId}; non-empty rows
	 * are appended and the footer is hidden, while an empty reply disables further pull-up. With
	 * no rows loaded yet, the refresh just completes and no request is made.
	 */
	private void downloadmore(String areaId) {
		allTeamListView.setFooterViewVisibile(true);

		if (list != null && list.size() != 0) {
			teamId = list.get(list.size() - 1).getTeamId();

			RequestParams params = new RequestParams();
			HttpUtils http = new HttpUtils();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("teamId", teamId);
				jsonObject.put("areaId", areaId);
				String json = jsonObject.toString();
				params.setBodyEntity(new StringEntity(json));
			} catch (Exception e) {
				e.printStackTrace();
			}
			http.send(HttpRequest.HttpMethod.POST, "http://volunteer.example/api/allTeamList.jsp", params,
					new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							allTeamListView.onRefreshComplete2();
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							String back = arg0.result;
							System.out.println("result=====" + back);
							if (back != null) {
								listMore = AllTeam_JsonAnalysis.allTeam_JsonAnalysis(back);
								if (listMore != null && listMore.size() > 0) {
									adapter.addList(listMore);
									allTeamListView.setFooterViewVisibile(false);
								} else {
									allTeamListView.canLoading(false);
								}
							}
							allTeamListView.onRefreshComplete2();
						}
					});
		} else {
			allTeamListView.onRefreshComplete2();// 还没有可接着加载的团队
		}
	}

	/**
	 * 异步加载团队列表
	 */
	private void download(final String teamId, final String areaId) {
		// The blocking HTTP call runs off the main thread; the finally block sends the message
		// even when the request or parsing throws, so the Handler always ends the refresh.
		Thread t = new Thread() {
			public void run() {
				Message message = handler.obtainMessage();
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("teamId", teamId);
					jsonObject.put("areaId", areaId);
					String json = jsonObject.toString();

					String back = HTTPUtil.postJson("http://volunteer.example/api/allTeamList.jsp", json, null);
					System.out.println("team==" + back);
					if (back != null) {// 解析后交给handler，在主线程替换list
						message.obj = AllTeam_JsonAnalysis.allTeam_JsonAnalysis(back);
					}
				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					message.sendToTarget();
				}
			};
		};
		t.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allTeam_area:
			JoinAlertDialogArae();

			break;
		default:
			break;
		}
	}

	/**
	 * Builds the area picker each time it is opened, listing the area choices. Choosing all areas
	 * or a single area sets both myareaId and areaId and reloads from the first page.
	 */
	private void JoinAlertDialogArae() {
		View v = LayoutInflater.from(this).inflate(R.layout.eare, null);
		final Dialog b = new Dialog(this, R.style.Mydialog);
		b.setContentView(v);
		TextView all = (TextView) v.findViewById(R.id.eareAll);
		ListView lv = (ListView) v.findViewById(R.id.eare_lv);
		Dialogdpter adpter = new Dialogdpter(AllTeamActivity.this, area);
		lv.setAdapter(adpter);
		all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				allteam_areatv.setText("全部");

				myareaId = "0";

				areaId = "0";
				// 点击进行刷新
				isNet = IsOrNoNet.isNetworkAvailable(AllTeamActivity.this);
				if (isNet) {
					download("0", "0");
				} else {
					AndroidUtils.showToastShort(AllTeamActivity.this, "请检查网络！");
				}

				b.dismiss();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 获取到地区的id====
				areaId = area.get(arg2).getDeptId();
				String id = area.get(arg2).getDeptId();
				// The chosen area id is also saved to preferences through
				// setSharedPreferencesContent_zuzhi.
				new MySharedPreferences(AllTeamActivity.this).setSharedPreferencesContent_zuzhi(id);
				allteam_areatv.setText(area.get(arg2).getRankName());

				// Later pulls read myareaId, so both pull-down and pull-up stay within this area.
				myareaId = id;

				// 点击进行刷新
				if (isNet) {
					download("0", areaId);
				} else {
					AndroidUtils.showToastShort(AllTeamActivity.this, "请检查网络！");
				}
				b.dismiss();
			}
		});
		b.show();
	}

	/**
	 * @Description 异步加载地区域数据
	 */
	private void downAreaList() {
		// The request body is an empty JSON object; a null or empty reply leaves area unchanged.
		Thread t = new Thread() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();

					String json = jsonObject.toString();
					String back = HTTPUtil.postJson("http://volunteer.example/api/areaList.jsp", json, null);

					if ((back == null) || back.equals("")) {
						return;
					} else {
						area = ParaseAllActive.jsonAllAreaData(back);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			};
		};
		t.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 设置手机返回
			if (HomeActivity.attendTeam == 1)
				if (!"".equals(uId) && uId != null) {// 已登陆
															// 返回首页
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
				}
			finish();
		}

		// The back key is always consumed here, because finish has already been called; other keys
		// go to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}
}
