/*
 * Builds the signed-in user's home screen from a stored user type by choosing one of four layouts
 * and wiring its tiles to other screens. onCreate picks the layout and its binding method, then
 * init() sets up the result handler, static values in MyApplication, the device id and screen
 * ratios. The record tile starts a chain of results: a scanned member id reaches onActivityResult,
 * then a dialog for hours, then a comment screen, and that screen's result calls updataTime.
 * updataTime posts on a worker thread and reports back through the handler. Logging out from a
 * tile or with the back key clears the stored user id and type.
 */
package com.velsania.android.zhiyuanzhe.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.UIScreenCalculation;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.activities.ActComment;
import com.velsania.android.zhiyuanzhe.activities.ActivitiesActivity;
import com.velsania.android.zhiyuanzhe.activities.AllActiveActivity;
import com.velsania.android.zhiyuanzhe.activities.AllTeamActivity;
import com.velsania.android.zhiyuanzhe.application.ActivityManager;
import com.velsania.android.zhiyuanzhe.application.MyApplication;
import com.velsania.android.zhiyuanzhe.chestcard.ChestcardActivity;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.login.RegisterActivity;
import com.velsania.android.zhiyuanzhe.news.NewsActivity;
import com.velsania.android.zhiyuanzhe.personal.GoodsList;
import com.velsania.android.zhiyuanzhe.personal.PersonalActivity;
import com.velsania.android.zhiyuanzhe.personal.PersonalCommentActivity;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for every tile of whichever layout is loaded, so one
 * onClick dispatches on view id across all four layouts.
 */
public class MainActivity extends Activity implements View.OnClickListener{

	/**
	 * Raw display size read in init() and copied into MyApplication statics and preferences.
	 */
	private int screenW, screenH;
	
	/**
	 * One group of tiles per layout; only the group matching the layout loaded in onCreate is
	 * bound, and the others stay null.
	 */
	private LinearLayout td_center_activities,td_authentication,td_exit,td_news,td_allactive,td_allteam;
	private LinearLayout base_center_activities,base_authentication,base_exit,base_news,base_allactive,base_allteam;
	private LinearLayout zz_center_record,zz_authentication,zz_exit,zz_news,zz_allactive,zz_allteam;
	
	/**
	 * Volunteer tiles, bound by initZYZ2 when the stored type is "1".
	 */
	LinearLayout zyz_chestcard,zyz_allteam,zyz_allactive;
	
	LinearLayout zyz_news,zyz_myactive,zyz_myfuli,zyz_comment,zyz_jifendh,zyz_sfyz,zyz_myInfo;
	
	private String imei;
	public static boolean isNetWorkConnected = false;
	private boolean hasMeasured = false;

	
	/**
	 * Bound only by initZYZ.
	 */
	private RelativeLayout zyz_goods,zyz_mygoods,zyz_personal,zyz_authentication;
	private MyApplication myApplication;
	
	//退出时关闭所有已记录的界面
	ActivityManager exitM;

	ImageView td_exit_iv,base_exit_iv,zyz_exit,zz_exit_iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView in every branch below, or the window feature cannot be
		// applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		//按用户类型加载界面
		MySharedPreferences msp=new MySharedPreferences(this);
		// Each branch loads a layout, binds its tiles and then calls init(). A type other than
		// "1", "10", "20" or "40", including the empty value written at logout, leaves no layout,
		// no handler and no registration with ActivityManager.
		String type = msp.getSharedPreferencesContent_type();
		Log.e("type", type+"=======type");
		if (type.equals("1")) {
			//zhiyuanzhe
			setContentView(R.layout.activity_zyz2);
			initZYZ2();
			init();
		}
		if (type.equals("10")) {
			//teamleader
			setContentView(R.layout.activity_td2);
			initTD();
			init();

		}
		if (type.equals("20")) {
			//zhiyuanzuze
			setContentView(R.layout.activity_zz2);
			initZZ();
			init();
		}
		if (type.equals("40")) {
			//zhongxin 
			setContentView(R.layout.activity_base2);
			initBASE();
			init();

		}
	}
	/**
	 * Kept between the scan result and the later comment result, because updataTime runs only when
	 * the second result arrives. It stays empty if no scan came first.
	 */
	private String uId="";//扫码得到的成员id
	private String commentStr="";
	private String score="";
	
	private void init() {

		// Runs on the main thread, so the worker in updataTime posts here to show toasts. Only
		// what == 0 is handled, and that is the default what of the message updataTime obtains.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				int what = msg.what;
				if (what == 0) {// 添加时长请求的返回值
					JSONObject jsonObject = null;
					try {
						// params_back is written by the worker before the message is sent. A null
						// or non-JSON reply leaves jsonObject null and falls through to the
						// failure toast.
						jsonObject = new JSONObject(params_back);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					String opResult = "";
					if (jsonObject != null) {
						try {
							opResult = jsonObject.getString("opResult");
						} catch (Exception e) {
							e.printStackTrace();
						}
						String msg2 = "";
						try {
							msg2 = jsonObject.getString("msg");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Only an opResult of exactly "1" counts as success. A missing key leaves
						// "" and shows the failure toast.
						if (opResult != null && opResult.equals("1")) {
							AndroidUtils
							.showToastShort(
									MainActivity.this,
									"添加成功，感谢您对本次活动的支持，谢谢");
						} else {
							AndroidUtils
									.showToastShort(
											MainActivity.this,
											"抱歉，添加失败，请重试！");
						}
					} else {
						AndroidUtils.showToastShort(MainActivity.this, "抱歉，添加失败，请重试！");
					}
				}
			}
		};
		//全部变量
		myApplication = (MyApplication) getApplication();
		// Exposes this activity through a static MyApplication field, which is overwritten each
		// time init() runs.
		MyApplication.context = this;

		//创建文件
		File file = new File(Constant.FILE);
		// mkdirs also creates any missing parent directories, for both the file and the user
		// folders.
		if (!file.exists()) {
			file.mkdirs();
		}
		
		File userFile = new File(Constant.USERFILE);
		if(!userFile.exists()){
			userFile.mkdirs();
		}
		
		//保存手机id
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is read and written to preferences again on every init().
		imei = telephonyManager.getDeviceId();
		MySharedPreferences msp=new MySharedPreferences(this);
		msp.setSharedPreferencesContent_imei(imei);
		
		
		//屏幕尺寸
		myApplication = (MyApplication) getApplication();
		// Every layout chosen in onCreate must contain a view with id slidingMenu, because rela is
		// used below without a null check.
		RelativeLayout rela = (RelativeLayout) findViewById(R.id.slidingMenu);
		screenW = getWindowManager().getDefaultDisplay().getWidth();
		screenH = getWindowManager().getDefaultDisplay().getHeight();
		// These are the raw display dimensions, kept apart from the proportions computed after the
		// first layout pass.
		MyApplication.SCREEN_HEIGHT = screenH;
		MyApplication.SCREEN_WIDTH = screenW;
		
	    new MySharedPreferences(this).setSharedPreferencesContent_screenW(screenW);
	    new MySharedPreferences(this).setSharedPreferencesContent_screenH(screenH);
		
		// The ratio computation waits for the first layout pass. The isFirst flag makes it run
		// once, even though the listener stays registered and fires on later layouts.
		rela.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					boolean isFirst = true;

					public void onGlobalLayout() {
						if (isFirst) {
						isFirst = false;
						
							//比例计算
							UIScreenCalculation uiScreenCalculation = new UIScreenCalculation();
							// 480, 800 and 1.5 go in as the UI width, height and density, followed
							// by the device's real pixels and density. The width proportion and
							// height proportion this yields are stored as MyApplication statics.
							uiScreenCalculation.putUI_W_H_D(480, 800, 1.5f);
							DisplayMetrics metric = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(metric);
							uiScreenCalculation.putScreen_W_H_D(metric.widthPixels,
									metric.heightPixels, metric.density);
							
							//全局变量，设备和设计图的比值，宽和高的比值
							MyApplication.pro = uiScreenCalculation.getScreenUIProportion();
							MyApplication.pro_height=uiScreenCalculation.getScreenUIProportion_Height();
							
						}
					}
				});			
		

		// Registering here lets the back-key exit dialog close this activity together with the
		// others recorded by ActivityManager.
		exitM = ActivityManager.getInstance();  
		exitM.addActivity(this);  
	}
	//退出

	private void myDialog() {
		// 1.用new方法，创建一个alterDilog类
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 2.设置title
		builder.setMessage("确定退出登录吗？");
		builder.setTitle("提示");
		// 3。设置取消参数
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Confirming logs out: userId and type are blanked in preferences, so a later onCreate
		// matches no type branch. HomeActivity is then started and this activity finishes, while
		// other recorded activities are left open.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				//清空userId和type
				new MySharedPreferences(MainActivity.this).setSharedPreferencesContent_userId("");
				new MySharedPreferences(MainActivity.this).setSharedPreferencesContent_type("");
				//隐藏对话框
				dialog.dismiss();
				Intent intent = new Intent(MainActivity.this,HomeActivity.class);
				startActivity(intent);
				MainActivity.this.finish();
			}
		});
		// 4。调用创建
		builder.create().show();
	}

	/**
	 * Binds the type "10" layout. Both the exit row and its icon are wired, so either one opens
	 * the logout dialog.
	 */
	private void initTD() {

		td_center_activities = (LinearLayout) findViewById(R.id.td_center_activities);
		td_authentication = (LinearLayout) findViewById(R.id.td_authentication);
		td_exit = (LinearLayout) findViewById(R.id.td_exit);
		td_news = (LinearLayout) findViewById(R.id.td_news);
		td_allactive = (LinearLayout) findViewById(R.id.td_allactive);
		td_allteam = (LinearLayout) findViewById(R.id.td_allteam);
		td_exit_iv=(ImageView) findViewById(R.id.td_exit_iv);
		
		td_center_activities.setOnClickListener(this);
		td_exit.setOnClickListener(this);
		td_authentication.setOnClickListener(this);
		td_news.setOnClickListener(this);
		td_allactive.setOnClickListener(this);
		td_allteam.setOnClickListener(this);
		td_exit_iv.setOnClickListener(this);

	}

	/**
	 * Binds the type "1" layout. zyz_comment is found under the id zyz_myrecivemsg, and that id is
	 * the one onClick switches on.
	 */
	private void initZYZ2() {

		zyz_allteam = (LinearLayout) findViewById(R.id.zyz_allteam);
		zyz_news = (LinearLayout) findViewById(R.id.zyz_news);
		zyz_allactive = (LinearLayout) findViewById(R.id.zyz_allactive);
		
		zyz_exit = (ImageView) findViewById(R.id.zyz_exit);
		
		zyz_chestcard = (LinearLayout) findViewById(R.id.zyz_chestcard);
		zyz_myactive = (LinearLayout) findViewById(R.id.zyz_myactive);
		zyz_myfuli = (LinearLayout) findViewById(R.id.zyz_myfuli);
		zyz_comment = (LinearLayout) findViewById(R.id.zyz_myrecivemsg);
		zyz_jifendh = (LinearLayout) findViewById(R.id.zyz_jifendh);
		zyz_sfyz= (LinearLayout) findViewById(R.id.zyz_sfyz);
		zyz_myInfo= (LinearLayout) findViewById(R.id.zyz_myInfo);
		
		zyz_news.setOnClickListener(this);
		zyz_allactive.setOnClickListener(this);
		zyz_exit.setOnClickListener(this);
		zyz_chestcard.setOnClickListener(this);
		zyz_allteam.setOnClickListener(this);
		zyz_myactive.setOnClickListener(this);
		zyz_myfuli.setOnClickListener(this);
		zyz_comment.setOnClickListener(this);
		zyz_jifendh.setOnClickListener(this);
		zyz_sfyz.setOnClickListener(this);
		zyz_myInfo.setOnClickListener(this);
		
	}

	private void initZYZ() {

		zyz_personal = (RelativeLayout) findViewById(R.id.zyz_personal);
		zyz_authentication = (RelativeLayout) findViewById(R.id.zyz_authentication);
		zyz_personal.setOnClickListener(this);
		zyz_authentication.setOnClickListener(this);

	}
	
	/**
	 * Binds the type "20" layout, including the record tile that starts the service-hours chain.
	 */
	private void initZZ() {
		
		zz_center_record = (LinearLayout) findViewById(R.id.zz_center_record);
		zz_authentication = (LinearLayout) findViewById(R.id.zz_authentication);
		zz_exit = (LinearLayout) findViewById(R.id.zz_exit);
		zz_news = (LinearLayout) findViewById(R.id.zz_news);
		zz_allactive = (LinearLayout) findViewById(R.id.zz_allactive);
		zz_allteam = (LinearLayout) findViewById(R.id.zz_allteam);
		zz_exit_iv=(ImageView) findViewById(R.id.zz_exit_iv);
		
		zz_center_record.setOnClickListener(this);
		zz_exit.setOnClickListener(this);
		zz_authentication.setOnClickListener(this);
		zz_news.setOnClickListener(this);
		zz_allactive.setOnClickListener(this);
		zz_allteam.setOnClickListener(this);
		zz_exit_iv.setOnClickListener(this);
		
	}

	
	/**
	 * Binds the type "40" layout. Its tiles mirror the team-leader ones and open the same screens.
	 */
	private void initBASE() {
		
		base_center_activities = (LinearLayout) findViewById(R.id.base_center_activities);
		base_exit = (LinearLayout) findViewById(R.id.base_exit);
		base_authentication = (LinearLayout) findViewById(R.id.base_authentication);
		base_news = (LinearLayout) findViewById(R.id.base_news);
		base_allactive = (LinearLayout) findViewById(R.id.base_allactive);
		base_allteam = (LinearLayout) findViewById(R.id.base_allteam);
		base_exit_iv=(ImageView) findViewById(R.id.base_exit_iv);
		
		base_center_activities.setOnClickListener(this);
		base_exit.setOnClickListener(this);
		base_authentication.setOnClickListener(this);
		base_news.setOnClickListener(this);
		base_allactive.setOnClickListener(this);
		base_allteam.setOnClickListener(this);
		base_exit_iv.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// Only the loaded layout has listeners, so only its ids reach this switch. Each case
		// creates just the intent it launches.
		Intent intent_base_activities = null;
		Intent intent_base_authentication = null;
		Intent intent_base_news = null;
		Intent intent_base_allactive = null;
		Intent intent_base_allteam = null;
		
		Intent intent_td_authentication = null;
		Intent intent_td_allteam = null;
		Intent intent_td_allactive = null;
		Intent intent_news = null;
		Intent intent_activities = null;
		
		Intent zyz_personal = null;
		Intent zyz_news = null;
		Intent zyz_chestcard = null;
		Intent zyz_allTeam = null;
		Intent zyz_myInfo = null;

		Intent intent_zz_authentication = null;
		Intent intent_zz_news = null;
		Intent intent_zz_allactive = null;
		Intent intent_zz_allteam = null;
		
		switch (v.getId()) {
		//中心-----------↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
		case R.id.base_center_activities:
			intent_base_activities = new Intent(this, ActivitiesActivity.class);
			startActivity(intent_base_activities);
			break;
		case R.id.base_exit:
		case R.id.base_exit_iv:
			myDialog();
			break;
		case R.id.base_authentication:
			// CAPTYPE is a static set before CaptureActivity is launched: "else" for identity
			// checks from every layout, "" for the chest card and "actTime" for the hours record.
			Constant.CAPTYPE="else";
			intent_base_authentication = new Intent(this, CaptureActivity.class);
			startActivity(intent_base_authentication);
			break;
		case R.id.base_news:
			intent_base_news = new Intent(this, NewsActivity.class);
			startActivity(intent_base_news);
			break;
		case R.id.base_allactive:
			intent_base_allactive = new Intent(this, AllActiveActivity.class);
			startActivity(intent_base_allactive);
			break;
		case R.id.base_allteam:
			intent_base_allteam = new Intent(this, AllTeamActivity.class);
			startActivity(intent_base_allteam);
			break;
		//teamleader-----------↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
		case R.id.td_center_activities:
			intent_activities = new Intent(this, ActivitiesActivity.class);
			startActivity(intent_activities);
			break;
		case R.id.td_exit:
		case R.id.td_exit_iv:
			myDialog();
			break;
		case R.id.td_authentication:
			Constant.CAPTYPE="else";
			intent_td_authentication = new Intent(this, CaptureActivity.class);
			startActivity(intent_td_authentication);
			break;
		case R.id.td_news:
			intent_news = new Intent(this, NewsActivity.class);
			startActivity(intent_news);
			
			break;
		case R.id.td_allactive:
			intent_td_allactive = new Intent(this, AllActiveActivity.class);
			startActivity(intent_td_allactive);
			
			break;
		case R.id.td_allteam:
			intent_td_allteam = new Intent(this, AllTeamActivity.class);
			startActivity(intent_td_allteam);
			break;
		//zhiyuanzhe---------↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
		case R.id.zyz_chestcard:
			Constant.CAPTYPE="";
			zyz_chestcard = new Intent(this, ChestcardActivity.class);
			startActivity(zyz_chestcard);
			break;
		
		case R.id.zyz_exit:
				myDialog();
			break;
		case R.id.zyz_news:
			zyz_news = new Intent(this, NewsActivity.class);
			startActivity(zyz_news);
			
			break;
		
		case R.id.zyz_allactive:
			Intent intent_allactive = new Intent(this, AllActiveActivity.class);
			startActivity(intent_allactive);
			
			break;
		case R.id.zyz_myrecivemsg:
			Intent intent_comment = new Intent(this, PersonalCommentActivity.class);
			startActivity(intent_comment);
			break;
		case R.id.zyz_jifendh:
			Intent intent_goods = new Intent(this, GoodsList.class);
			// Both goods tiles open GoodsList; the launches differ only in the type extra, "goods"
			// here and "mygoods" below.
			intent_goods.putExtra("type", "goods");
			startActivity(intent_goods);
			break;
		case R.id.zyz_myfuli:
			Intent intent_mygoods = new Intent(this, GoodsList.class);
			intent_mygoods.putExtra("type", "mygoods");
			startActivity(intent_mygoods);
			
			break;
			
		case R.id.zyz_sfyz:
			Constant.CAPTYPE="else";
			Intent intent_zyz_authentication = new Intent(this, CaptureActivity.class);
			startActivity(intent_zyz_authentication);
			break;
		case R.id.zyz_myactive:
			zyz_personal = new Intent(this, PersonalActivity.class);
			startActivity(zyz_personal);
			break;
		case R.id.zyz_allteam:
			zyz_allTeam = new Intent(this, AllTeamActivity.class);
			startActivity(zyz_allTeam);
			
			break;
		case R.id.zyz_myInfo:
			zyz_myInfo = new Intent(this, RegisterActivity.class);
			// RegisterActivity gets the stored user id as its uid extra.
			zyz_myInfo.putExtra("uid", new MySharedPreferences(this).getSharedPreferencesContent_userId());
			startActivity(zyz_myInfo);
			
			break;
		case R.id.zz_center_record:
			Constant.CAPTYPE="actTime";
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.putStringArrayListExtra("", null);
			intent.putExtra("actId", "");
			// Request code 2 starts the hours chain. onActivityResult branches on the result code,
			// though, so the scan screen must return result code 2 with a "result" extra.
			startActivityForResult(intent, 2);
			break;
		case R.id.zz_exit:
		case R.id.zz_exit_iv:
			Constant.CAPTYPE="actTime";
			myDialog();
			break;
		case R.id.zz_authentication:
			Constant.CAPTYPE="else";
			intent_zz_authentication = new Intent(this, CaptureActivity.class);
			startActivity(intent_zz_authentication);
			break;
		case R.id.zz_news:
			intent_zz_news = new Intent(this, NewsActivity.class);
			startActivity(intent_zz_news);
			break;
		case R.id.zz_allactive:
			intent_zz_allactive = new Intent(this, AllActiveActivity.class);
			startActivity(intent_zz_allactive);
			break;
		case R.id.zz_allteam:
			intent_zz_allteam = new Intent(this, AllTeamActivity.class);
			startActivity(intent_zz_allteam);
			break;
			
		default:
			break;
		}

	}
	
	
	
	
	/*******************************与添加服务时长相关:*************************************/
	
	
	private Handler handler;
	private String params;
	private String params_back;
	private String deptUserId;
	private String hour;

	
	//提交扫码成员的服务时长、评价和评分
	private void updataTime(String uId,String commentStr,String score) {
		// deptUserId is read on the calling thread, and hour was set earlier by getTime. The
		// worker thread captures the three arguments.
		deptUserId = new MySharedPreferences(this).getSharedPreferencesContent_userId();
		Thread t = new Thread() {
			public void run() {
				// The message is obtained first and sent in finally, so the handler runs even when
				// building the JSON or posting throws. params_back is assigned only when the post
				// returns.
				Message message = handler.obtainMessage();
				try {
					JSONObject jsonObject = new JSONObject();
					List<String> listJ = new ArrayList<String>();

					JSONArray jsonArray =new JSONArray();
					// uId is sent as a one-element JSON array. cUserId repeats deptUserId.
					jsonArray.put(uId);
					jsonObject.put("uId", jsonArray);
					jsonObject.put("hour", hour);
					jsonObject.put("score", score);
					jsonObject.put("deptUserId", deptUserId);
					jsonObject.put("cUserId", deptUserId);
					jsonObject.put("comment", commentStr);
					
					// The token is built from deptUserId, hour, comment, score, deptUserId again
					// and the user token, in that sequence. uId is not part of it.
					listJ.add(deptUserId);listJ.add(hour);listJ.add(commentStr);listJ.add(score);listJ.add(deptUserId);
					String userToken = new MySharedPreferences(MainActivity.this).getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token=HttpUtils.MD5uIdAnduserToken(listJ);//顺序
					jsonObject.put("token", token);
					String json = jsonObject.toString();
					// postJson returns the reply as a string on this worker thread. The reply
					// reaches the handler through the params_back field.
					params_back=HTTPUtil.postJson("https://volunteer.example/api/addHours.jsp",json,null);
					System.out.println("mainAct ="+params_back+"||");
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					message.sendToTarget();
				}
			}
		};
		t.start();
	}
	
	
	//输入服务时长（小时），然后进入评价界面
		private void getTime(String uId) {
			// Whatever is typed is stored in hour as entered, for example "3" or an empty string.
			// ActComment is then opened with request code 3 for the comment and score; cancel ends
			// the chain with nothing sent.
			final EditText edt = new EditText(this);
			new AlertDialog.Builder(this)
					.setTitle("请输入时长（此处填写正整数，单位为小时）").setView(edt)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {	
							dialog.dismiss();
							hour = edt.getText().toString();
							Intent intent = new Intent(MainActivity.this, ActComment.class);
							startActivityForResult(intent, 3);
						}
					})
					.setNegativeButton("取消",new DialogInterface.OnClickListener() {
						@Override

						public void onClick(DialogInterface dialog,
								int which) {

						}
					}).show();

		}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with null data does nothing. The two results are told apart by resultCode
		// rather than requestCode.
		if (data != null) {
			if (resultCode==2) {
				String resultstr = data.getExtras().getString("result");
				// The scan text needs both an '=' and "uId". The id is everything after the last
				// '=', so "a=1&uId=7" gives "7".
				if (resultstr.indexOf("=")!=-1&&resultstr.indexOf("uId")!=-1) {
					uId = resultstr.substring(resultstr.lastIndexOf('=')+1);
					getTime(uId);
				}else {
					AndroidUtils.showToastShort(this,"此二维码不合法!");
				}
			}
			if (resultCode==3) {
				// uId comes from the earlier scan. The comment and score are passed to updataTime
				// as returned.
				commentStr = data.getExtras().getString("comment");
				score = data.getExtras().getString("score");
				updataTime(uId, commentStr, score);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, and held-key repeats are ignored. Returning true consumes
		// the back key so default back handling does not run; other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 创建退出对话框
			AlertDialog isExit = new AlertDialog.Builder(this).create();
			// 设置对话框标题
			isExit.setTitle("系统提示");
			// 设置对话框消息
			isExit.setMessage("确定要退出吗");
			// 添加选择按钮并注册监听
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case AlertDialog.BUTTON_POSITIVE: {
						//清空userId和type
						new MySharedPreferences(MainActivity.this).setSharedPreferencesContent_userId("");
						new MySharedPreferences(MainActivity.this).setSharedPreferencesContent_type("");
						
						exitM.exit();
						break;
					}
					case AlertDialog.BUTTON_NEGATIVE: {
						// 取消退出
						isExit.cancel();
						break;
					}
					default:
						break;
					}
				}

			};
			isExit.setButton(AlertDialog.BUTTON_POSITIVE, "确定", listener);
			// setButton2 sets the negative button, which is why the BUTTON_NEGATIVE case in the
			// shared listener handles cancel.
			isExit.setButton2("取消", listener);
			// 显示对话框
			isExit.show();
			return true;
		} else {
			return false;
		}
	}

}
