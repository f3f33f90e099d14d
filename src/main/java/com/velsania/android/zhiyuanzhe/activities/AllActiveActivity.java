/*
 * Shows a pull-to-refresh list of activities loaded from a server, filtered by area, service type
 * and date, and opens a detail screen when a row is tapped. The three filter values are static
 * fields that callers pass into each request; onResume resets them and loads the first page, and
 * each filter change reloads from the first page. The first page is fetched on a plain thread and
 * handed to the main thread through the Handler, which swaps in a new adapter. Later pages go
 * through xUtils HttpUtils and are appended to the same list in its callback. The choices for the
 * area and service-type dialogs are downloaded in onCreate on their own threads into area and
 * zuzhi.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.IsOrNoNet;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.personal.Active;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;
import com.velsania.android.zhiyuanzhe.util.PullToRefreshView;

import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AllActiveActivity extends Activity implements OnRefreshListener2<ListView>, OnClickListener {

	/**
	 * Rows shown by the adapter and indexed by row clicks; a first-page load replaces it and each
	 * later page is appended to it in place.
	 */
	private List<AllActiveModel> list;
	/**
	 * The most recent pull-up page, copied into list when it is not empty.
	 */
	private List<AllActiveModel> listMore;
	private PullToRefreshView allActiveListView;

	/**
	 * Paging cursor sent as "actId": "0" asks for the first page, otherwise it holds the actId of
	 * the last loaded row.
	 */
	private String actId;
	/**
	 * Raw reply of the first-page request, written on the worker thread.
	 */
	private String back;
	private ListView listview;
	private AllActiveAdapter adpter;
	private Handler handler;

	private Active model;
	private LinearLayout allActive;
	private LinearLayout allActiveEare;
	private LinearLayout allActiveTime;

	private ImageView allActive_back;
	TextView allactive_areatv, allactivezuzhitv, allactivetimetv;
	List<AreaModel> area;
	Spinner all_active_sp;
	Dialog popupDialog;
	private boolean isNetWorkConnected;
	/**
	 * "0" stands for all areas, since the area dialog's "全部" row sets it back to "0"; being
	 * static, the value is shared by every instance of this activity.
	 */
	private static String myareaId = "0";
	/**
	 * An empty string means no service-type filter, as set by the "全部" row of that dialog.
	 */
	private static String myserviceType = "";
	/**
	 * Empty means no date filter; otherwise it holds "yyyy-MM-dd 00:00:00".
	 */
	private static String mydate = "";
	List<ServiceTypeModel> zuzhi;

	private String uId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_active);
		init();
		// This flag, refreshed again in onResume and in the pull handlers, is what most filter
		// handlers test before they reload.
		isNetWorkConnected = IsOrNoNet.isNetworkAvailable(this);
		if (isNetWorkConnected) {
			// Both option lists are fetched only here, once, and only when the network was
			// available at creation.
			downAreaList();
			downServiceTypeList();
		} else {
			AndroidUtils.showToastShort(this, "请检查网络！");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Filters and their labels are reset on every resume, so a choice made before opening a
		// detail screen is gone on return. This is also where the first page loads after onCreate.
		myareaId = "0";
		myserviceType = "";
		mydate = "";
		allactive_areatv.setText("地区");
		allactivezuzhitv.setText("服务类型");
		allactivetimetv.setText("时间");
		// The user id is read again on each resume because the back handling tests it.
		uId = new MySharedPreferences(this).getSharedPreferencesContent_userId();
		isNetWorkConnected = IsOrNoNet.isNetworkAvailable(this);
		if (isNetWorkConnected) {
			// Uses the values just reset above, so a resume always requests the unfiltered first
			// page.
			downAllActive(myareaId, myserviceType, mydate);
		} else {
			AndroidUtils.showToastShort(this, "请检查网络！");
		}
	}

	private void init() {
		uId = new MySharedPreferences(this).getSharedPreferencesContent_userId();
		allactive_areatv = (TextView) findViewById(R.id.allactive_areatv);
		allactivezuzhitv = (TextView) findViewById(R.id.allactivezuzhitv);
		allactivetimetv = (TextView) findViewById(R.id.allactivetimetv);
		all_active_sp = (Spinner) findViewById(R.id.all_active_sp);
		allActive = (LinearLayout) findViewById(R.id.allActive);
		allActiveEare = (LinearLayout) findViewById(R.id.allActiveEare);
		allActiveTime = (LinearLayout) findViewById(R.id.allActiveTime);

		allActive_back = (ImageView) findViewById(R.id.allActive_back);
		allActiveListView = (PullToRefreshView) findViewById(R.id.allActiveListView);
		listview = allActiveListView.getRefreshableView();

		allActive_back.setOnClickListener(this);
		allActiveEare.setOnClickListener(this);
		allActiveTime.setOnClickListener(this);
		allActive.setOnClickListener(this);

		// Enables pull-up paging; a first-page load turns it back on and an empty later page turns
		// it off.
		allActiveListView.canLoading(true);
		allActiveListView.setOnRefreshListener2(this);

		allActiveListView.setOnItemClickListener(new OnItemClickListener() {// 列表项单击事件监听处理
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// the pull-to-refresh header occupies the first row
						position = position - 1;
						// Only six fields are copied into the Active passed to the detail screen
						// under the "model" extra.
						model = new Active();
						model.setActId(list.get(position).getActId());
						model.setBeginDate(list.get(position).getBeginDate());
						model.setAddress(list.get(position).getAddress());
						model.setCname(list.get(position).getCname());
						model.setDescription(list.get(position).getDescription());
						model.setLogoUrl(list.get(position).getLogoUrl());
						Intent intent = new Intent(AllActiveActivity.this, ActivitiesDetailActivity.class);
						intent.putExtra("model", model);
						startActivity(intent);
					}
				});

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Replaces the adapter with the current list rather than updating it, ends the
				// pull-down animation and lets a pull-up load the next page again.
				if (msg.what == 0) {
					if (msg.obj != null) {
						list = (List<AllActiveModel>) msg.obj;
					}
					adpter = new AllActiveAdapter(AllActiveActivity.this, list);
					allActiveListView.setAdapter(adpter);
					allActiveListView.onRefreshComplete();
					allActiveListView.canLoading(true);
				}
				if (msg.what == 1) {
					// Appends a page the same way as the onSuccess callback in downAllActiveMore.
					if (listMore != null && listMore.size() > 0) {
						for (int i = 0; i < listMore.size(); i++) {
							list.add(listMore.get(i));
						}
						adpter.notifyDataSetChanged();
						allActiveListView.setFooterViewVisibile(false);
					} else {
						allActiveListView.canLoading(false);
					}
				}
			}
		};
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The network is checked on every pull; when offline, onRefreshComplete ends the pull-down
		// animation so the header does not stay open.
		isNetWorkConnected = IsOrNoNet.isNetworkAvailable(this);
		if (isNetWorkConnected) {
			downAllActive(myareaId, myserviceType, mydate);
		} else {
			AndroidUtils.showToastShort(this, "请检查网络！");
			allActiveListView.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The footer hint is shown before the request, and onSuccess hides it once new rows
		// arrive.
		allActiveListView.setFooterViewVisibile(true);// 显示底部提示
		isNetWorkConnected = IsOrNoNet.isNetworkAvailable(this);
		if (isNetWorkConnected) {
			downAllActiveMore(myareaId, myserviceType, mydate);
		} else {
			AndroidUtils.showToastShort(this, "请检查网络！");
			// Ends the pull-up in the same way as the empty-list case in downAllActiveMore.
			allActiveListView.onRefreshComplete2();
		}
	}

	/**
	 * Always loads the first page, because actId is set to "0". The body is a JSON object with the
	 * keys actId, areaId, serviceType and date, so with no filter it carries areaId "0" and empty
	 * serviceType and date.
	 */
	private void downAllActive(final String areaId, final String serviceType, final String date) {

		actId = "0";
		Thread thread = new Thread() {
			public void run() {
				// The message is obtained before the try block so the finally block always has one
				// to send.
				Message message = handler.obtainMessage();
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("actId", actId);
					jsonObject.put("areaId", areaId);
					jsonObject.put("serviceType", serviceType);
					jsonObject.put("date", date);
					String json = jsonObject.toString();
					System.out.println("ActivitiesActivityjson=" + json);
					back = HTTPUtil.postJson("http://volunteer.example/api/allActList.jsp", json, null);
					System.out.println("ActivitiesActivity back11=" + back + "||");
					// The parsed page goes to the handler, which replaces list on the main thread. An
					// empty or null reply leaves list unchanged.
					if (back != null && !back.equals("")) {
						message.obj = ParaseAllActive.JsonParaseAllActive(back);
						System.out.println("list ====" + message.obj);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// obtainMessage() with no arguments carries what 0: the one message of this
					// download, whether or not the request succeeded.
					message.sendToTarget();
				}
			}
		};
		thread.start();
	}

	private void downAllActiveMore(final String areaId, final String serviceType, final String date) {

		// Nothing loaded yet means there is no last actId to page from, so the footer hint is
		// hidden, the pull-up ends and no request is sent.
		if (list == null || list.isEmpty()) {
			allActiveListView.onRefreshComplete2();
			return;
		}
		// paging continues after the last loaded activity
		actId = list.get(list.size() - 1).getActId();
		// Unlike the first page, this request is not routed through the Handler; its callbacks
		// update list and the list view directly.
		RequestParams params = new RequestParams();
		HttpUtils http = new HttpUtils();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("actId", actId);
			jsonObject.put("areaId", areaId);
			jsonObject.put("serviceType", serviceType);
			jsonObject.put("date", date);
			String json = jsonObject.toString();
			params.setBodyEntity(new StringEntity(json));
		} catch (Exception e) {
			e.printStackTrace();
		}
		http.send(HttpMethod.POST, "http://volunteer.example/api/allActList.jsp", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String back = responseInfo.result;
						// The same parser is used as for the first page, so pages share one row
						// format.
						listMore = ParaseAllActive.JsonParaseAllActive(back);

						// A non-empty page is appended in place, so the existing adapter only
						// needs notifyDataSetChanged. An empty page turns off pull-up loading
						// until the next first-page load turns it on again.
						if (listMore != null && listMore.size() > 0) {
							for (int i = 0; i < listMore.size(); i++) {
								list.add(listMore.get(i));
							}
							adpter.notifyDataSetChanged();
							allActiveListView.setFooterViewVisibile(false);
						} else {
							allActiveListView.canLoading(false);
						}
						allActiveListView.onRefreshComplete();
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						// On failure only the pull-up state ends; list and the loading flag stay
						// as they were.
						allActiveListView.onRefreshComplete2();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allActive_back:
			// The back button opens MainActivity only when HomeActivity.attendActive is 1, the
			// last network check passed and a non-empty user id is stored; the activity finishes
			// in every case.
			if (HomeActivity.attendActive == 1 && isNetWorkConnected && !"".equals(uId) && uId != null) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		case R.id.allActive:
			// Flag 2 opens the service-type list and flag 1 the area list, while the time row
			// opens the date dialog from showDialog.
			JoinAlertDialog(2);
			break;
		case R.id.allActiveEare:
			JoinAlertDialog(1);
			break;
		case R.id.allActiveTime:
			showDialog();
			break;

		}
	}

	/**
	 * Builds one dialog from the eare layout, which has an "all" row and a list. The flag decides
	 * which data and handlers are attached, so any flag other than 1 or 2 shows the dialog with no
	 * adapter and no handlers.
	 */
	private void JoinAlertDialog(int flag) {
		View v = LayoutInflater.from(this).inflate(R.layout.eare, null);
		popupDialog = new Dialog(this, R.style.Mydialog);
		popupDialog.setContentView(v);
		TextView all = (TextView) v.findViewById(R.id.eareAll);
		ListView lv = (ListView) v.findViewById(R.id.eare_lv);
		if (flag == 1) {
			Dialogdpter adpter = new Dialogdpter(this, area);
			lv.setAdapter(adpter);
			all.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					allactive_areatv.setText("全部");
					myareaId = "0";
					// This "全部" handler checks the network again before reloading, unlike the
					// other dialog handlers, which reuse the stored flag.
					isNetWorkConnected = IsOrNoNet.isNetworkAvailable(AllActiveActivity.this);
					if (isNetWorkConnected) {
						downAllActive(myareaId, myserviceType, mydate);
					} else {
						AndroidUtils.showToastShort(AllActiveActivity.this, "请检查网络！");
					}
					popupDialog.dismiss();
				}
			});
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
					// The row's deptId becomes the area filter and is also saved through
					// setSharedPreferencesContent_zuzhi, while getRankName supplies the label.
					String id = area.get(position).getDeptId();
					new MySharedPreferences(AllActiveActivity.this).setSharedPreferencesContent_zuzhi(id);
					allactive_areatv.setText(area.get(position).getRankName());

					myareaId = id;
					if (isNetWorkConnected) {
						downAllActive(id, myserviceType, mydate);
					} else {
						AndroidUtils.showToastShort(AllActiveActivity.this, "请检查网络！");
					}
					popupDialog.dismiss();
				}
			});
		}
		if (flag == 2) {
			Dialogdpterzuzhi adpter = new Dialogdpterzuzhi(this, zuzhi);
			lv.setAdapter(adpter);
			all.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					allactivezuzhitv.setText("全部");

					myserviceType = "";
					if (isNetWorkConnected) {
						downAllActive(myareaId, myserviceType, mydate);
					} else {
						AndroidUtils.showToastShort(AllActiveActivity.this, "请检查网络！");
					}
					popupDialog.dismiss();
				}
			});
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {

					// The service type's getValue becomes the filter and getName the label; it is
					// saved through the same preference setter as the area id, so each choice
					// overwrites the other.
					String id = zuzhi.get(position).getValue();
					new MySharedPreferences(AllActiveActivity.this).setSharedPreferencesContent_zuzhi(id);
					allactivezuzhitv.setText(zuzhi.get(position).getName());
					myserviceType = id;
					if (isNetWorkConnected) {
						downAllActive(myareaId, id, mydate);
					} else {
						AndroidUtils.showToastShort(AllActiveActivity.this, "请检查网络！");
					}
					popupDialog.dismiss();
				}
			});
		}
		popupDialog.show();
	}

	private Calendar calendar;
	private DatePickerDialog dialog;

	/**
	 * Builds a DatePickerDialog set to the current date but does not show it; its listener formats
	 * and applies the date the same way showDialog does.
	 */
	private void riqi() {
		calendar = Calendar.getInstance();
		OnDateSetListener dateListener = new OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
				String mymonth = "";
				// DatePicker months start at 0, so month index 2 becomes "03"; days and months
				// below 10 are zero-padded to two digits.
				if (month + 1 < 10) {
					mymonth = "0" + (month + 1);
				} else {
					mymonth = month + 1 + "";
				}
				String mydayOfMonth = "";
				if (dayOfMonth < 10) {
					mydayOfMonth = "0" + dayOfMonth;
				} else {
					mydayOfMonth = dayOfMonth + "";
				}
				mydate = year + "-" + mymonth + "-" + mydayOfMonth + " " + "00:00:00";
				// Only the year is shown in the label, although the filter holds the full day.
				allactivetimetv.setText(year + "年");
				if (isNetWorkConnected) {
					downAllActive(myareaId, myserviceType, mydate);
				} else {
					AndroidUtils.showToastShort(AllActiveActivity.this, "请检查网络！");
				}

			}
		};
		dialog = new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Posts an empty JSON object "{}" and stores the parsed areas from the worker thread; a null
	 * or empty reply, or an exception, leaves area unchanged.
	 */
	private void downAreaList() {
		Thread thread = new Thread() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();
					String json = jsonObject.toString();
					String back = HTTPUtil.postJson("http://volunteer.example/api/areaList.jsp", json, null);
					if (back != null && !back.equals("")) {
						area = ParaseAllActive.jsonAllAreaData(back);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Works the same way as downAreaList, but for service types, which go into zuzhi.
	 */
	private void downServiceTypeList() {
		Thread thread = new Thread() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();
					String json = jsonObject.toString();
					String back = HTTPUtil.postJson("http://volunteer.example/api/serviceTypeList.jsp", json, null);
					if (back != null && !back.equals("")) {
						zuzhi = ParaseAllActive.jsonAllServiceTypeData(back);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	public void showDialog() {
		// This local dialog shadows the dialog field, so the handlers below close this one.
		final Dialog dialog = new Dialog(this);
		LinearLayout myLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.time, null);
		dialog.setContentView(myLayout);
		dialog.setTitle("请选择时间");
		final DatePicker dp = (DatePicker) myLayout.findViewById(R.id.datepicker);

		Button datepicker_ok = (Button) myLayout.findViewById(R.id.datepicker_ok);
		Button datepicker_all = (Button) myLayout.findViewById(R.id.datepicker_all);
		Button datepicker_cansel = (Button) myLayout.findViewById(R.id.datepicker_cansel);
		datepicker_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int year = dp.getYear();
				// The month is shifted from 0-based before padding, so index 8 gives "09" and
				// index 9 gives "10".
				int month = dp.getMonth() + 1;
				int dayOfMonth = dp.getDayOfMonth();
				String mymonth = "";
				if (month < 10) {
					mymonth = "0" + month;
				} else {
					mymonth = month + "";
				}
				String mydayOfMonth = "";
				if (dayOfMonth < 10) {
					mydayOfMonth = "0" + dayOfMonth;
				} else {
					mydayOfMonth = dayOfMonth + "";
				}
				mydate = year + "-" + mymonth + "-" + mydayOfMonth + " " + "00:00:00";
				allactivetimetv.setText(year + "年");
				if (isNetWorkConnected) {
					downAllActive(myareaId, myserviceType, mydate);
				} else {
					AndroidUtils.showToastShort(AllActiveActivity.this, "请检查网络！");
				}

				dialog.dismiss();
				allactivetimetv.setText(year + "年");
			}
		});
		datepicker_all.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing mydate removes the date filter while keeping the area and service-type
				// filters.
				mydate = "";
				if (isNetWorkConnected) {
					downAllActive(myareaId, myserviceType, mydate);
				} else {
					AndroidUtils.showToastShort(AllActiveActivity.this, "请检查网络！");
				}
				allactivetimetv.setText("全部");
				dialog.dismiss();
			}
		});
		datepicker_cansel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cancel only restores the label; mydate keeps whatever filter was applied before.
				allactivetimetv.setText("时间");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key uses the same rule as the back button but without the network test, and
			// the method returns false for every key, including after finish().
			if (HomeActivity.attendActive == 1 && !"".equals(uId) && uId != null) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
		}
		return false;
	}

}
