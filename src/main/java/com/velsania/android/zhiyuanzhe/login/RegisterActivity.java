/*
 * Collects the second-step volunteer registration details and posts them to a server. init binds
 * the views, starts background threads that load dictionary lists and a three-level department
 * hierarchy, and creates a main-thread Handler that turns their replies into spinner adapters.
 * Selection listeners copy the chosen values into fields, and each area selection fetches the next
 * department level. On submit, getEditText validates the form and fills the shared Regist2Params,
 * then registTwo posts it and reports the outcome through the Handler. Specialties, service times
 * and the photo path come back from other screens through onActivityResult.
 */
package com.velsania.android.zhiyuanzhe.login;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velsania.android.library.zq.Object_Operation;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.RegistUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is the click listener for five views, and onClick dispatches on the clicked view's
 * id.
 */
public class RegisterActivity extends Activity implements OnClickListener {
	private TextView regist_imgFile_tv;
	private ImageView Register_back;//返回箭头
	private RadioGroup register_gender;//性别
	private RadioGroup register_techang;//是否有特长
	private RadioButton regist_man;
	private RadioButton regist_woman;
	/**
	 * Holds "1" for man and "0" for woman, and is mirrored into params by the gender group
	 * listener.
	 */
	private String gender;//性别
	private RadioButton regist_yes;
	private RadioButton regist_no;
	private String isExperience;//是否有特长
	private Spinner register_shenfenNum_sp;//证件类型
	private EditText register_shenfenNum_et;
	private Button register_sevice_tc;//服务特长
	private Spinner register_area1;
	private Spinner register_area2;
	private Spinner register_area3;
	private Button register_area4;//居住地
	private Spinner register_politics;//政治面貌
	private Spinner register_education;//学历
	private Spinner register_work;//从事职业
	private Button register_photo;//相片
	private Button register_times;//服务时间
	private Button regist_commite;//提交
	/**
	 * A single instance created in init; the radio listeners and getEditText fill it step by step,
	 * and every submit sends the same object again.
	 */
	private Regist2Params params;
	private String uid;//用户ID
	private EditText register_trueName;//真实姓名
	private EditText register_telNum;//手机号
	private EditText register_qqNum;//qq号
	private DatePicker register_birthNum;//出生 年月 
	private EditText register_address;//地址
	private EditText register_youbian;//邮编
	/**
	 * Codes returned by DiaologActivity; this stays null until that screen returns a result for
	 * request 101.
	 */
	private List<String> list_times;//服务时间
	private List<String> listtimes_china;//服务时间中文
	/**
	 * Codes returned for request 100; this stays null until the user comes back from the specialty
	 * screen.
	 */
	private List<String> list_names;//服务特长
	private List<String> listname_china;//服务特长中文
	private CheckBox regist_fdDay;
	private CheckBox regist_hanshuDay;
	private CheckBox register_workDay;
	
	private Handler handler;
	/**
	 * The three department levels; getDept assigns them on worker threads and the handler reads
	 * them on the main thread when it sets spinner adapters.
	 */
	private List<Dept> list1;
	private List<Dept> list2;
	private List<Dept> list3;
	
	
	
	private SpinnerAdapter adapter;
	/**
	 * The level tag for the next getDept call: 0 for the root request, then set to 1, 2 or 3 by
	 * the matching area spinner before it fetches its children.
	 */
	private int count = 0;
	/**
	 * The id of the most recently selected department in any area spinner; it becomes the
	 * submitted department.
	 */
	private String deptid;
	/**
	 * Written by the registration thread before it sends what 3 or 4, then shown by the handler in
	 * a toast.
	 */
	private String myResult;
	
	private String shenfenData,educationData,workData,politiceData;
	private boolean isNet;
	/**
	 * Set to true only when every check in getEditText passes; onClick clears it before each
	 * validation.
	 */
	private boolean formOk;//表单校验通过
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		init();
		
	}

	private void init() {
		// The user id passed in by the launching screen; it is submitted as the uid parameter.
		uid = getIntent().getStringExtra("uid");
		// Created on the main thread, so handleMessage runs on the UI thread, where spinners may
		// be given adapters and toasts shown.
		handler = new Handler(){

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// arg1 is the level that was fetched. Every deeper spinner is rebound as well,
				// because getDept replaced the deeper lists with empty ones, which clears stale
				// child choices.
				if(msg.what == 0){//arg1：这次下载所填的级别
					if(msg.arg1 == 0){
					     // Example: the root reply at level 0 fills list1 and leaves list2 and
					     // list3 empty, so area2 and area3 show nothing until area1's selection
					     // fetches level 1.
					     DeptAdapter adapter = new DeptAdapter(RegisterActivity.this, list1);
					     register_area1.setAdapter(adapter);
					     DeptAdapter adapter2 = new DeptAdapter(RegisterActivity.this, list2);
					     register_area2.setAdapter(adapter2);
					     DeptAdapter adapter3 = new DeptAdapter(RegisterActivity.this, list3);
					     register_area3.setAdapter(adapter3);
					}else if(msg.arg1 == 1){
						 DeptAdapter adapter2 = new DeptAdapter(RegisterActivity.this, list2);
					     register_area2.setAdapter(adapter2);
						 DeptAdapter adapter3 = new DeptAdapter(RegisterActivity.this, list3);
					     register_area3.setAdapter(adapter3);
					}else if(msg.arg1 == 2){
						 DeptAdapter adapter3 = new DeptAdapter(RegisterActivity.this, list3);
					     register_area3.setAdapter(adapter3);
					}
				}
				// what 2 carries a dictionary list; arg1 is the flag that getList looked up in
				// Constant.typeMap for the requested type name.
				if(msg.what == 2){
					int flag = msg.arg1;
					if(flag == 1){
						final List<MyType> Kindlist = (List<MyType>) msg.obj;
						adapter = new SpinnerAdapter(RegisterActivity.this, Kindlist);
						register_shenfenNum_sp.setAdapter(adapter);
						// The listener captures this Kindlist, so the selected position maps
						// straight to the stored value; the initial selection normally reports
						// position 0 once the adapter is shown.
						register_shenfenNum_sp.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								shenfenData = Kindlist.get(arg2).getValue();
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
						});
						System.out.println(Kindlist.toString());
					}
					if(flag == 2){
						final List<MyType> Kindlist = (List<MyType>) msg.obj;
						adapter = new SpinnerAdapter(RegisterActivity.this, Kindlist);
						register_politics.setAdapter(adapter);
						register_politics.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								politiceData = Kindlist.get(arg2).getValue();	
								System.out.println(politiceData+"政治");
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								// When nothing is selected, political status falls back to the
								// first entry's value.
								politiceData = Kindlist.get(0).getValue();	
								System.out.println("------------");
							}
						});
					}
					if(flag == 3){
						final List<MyType> Kindlist = (List<MyType>) msg.obj;
						adapter = new SpinnerAdapter(RegisterActivity.this, Kindlist);
						register_education.setAdapter(adapter);
						register_education.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								educationData = Kindlist.get(arg2).getValue();				
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
						});
					}
					if(flag == 4){
						final List<MyType> Kindlist = (List<MyType>) msg.obj;
						adapter = new SpinnerAdapter(RegisterActivity.this, Kindlist);
						register_work.setAdapter(adapter);
						register_work.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								workData = Kindlist.get(arg2).getValue();
								System.out.println(workData+"ooo");
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
						});
					}
					// Flags 5 to 7 are only logged; specialties and service times are picked in
					// DiaologActivity instead, and gender comes from the radio group.
					if(flag==5){
						final List<MyType> Kindlist = (List<MyType>) msg.obj;
						
						System.out.println("服务特长++++"+Kindlist.toString());
					}
					if(flag==6){
						final List<MyType> Kindlist = (List<MyType>) msg.obj;
						
						System.out.println("服务时间++++"+Kindlist.toString());
					}
					if(flag==7){
						final List<MyType> Kindlist = (List<MyType>) msg.obj;
						
						System.out.println("性别++++"+Kindlist.toString());
					}
				}
				// Success: toast the server's result text, then open LandingActivity.
				if(msg.what == 3)
				{
					Toast.makeText(RegisterActivity.this, myResult, Toast.LENGTH_LONG).show();
					Intent intent = new Intent(RegisterActivity.this,LandingActivity.class);
					startActivity(intent);
				}
				// Failure: only a toast, so the user stays on the form and can submit again.
				if(msg.what == 4)
				{
					Toast.makeText(RegisterActivity.this, myResult, Toast.LENGTH_LONG).show();
				}
				
			}
			
		};
		regist_imgFile_tv =(TextView)findViewById(R.id.regist_imgFile_tv);
		Register_back=(ImageView)findViewById(R.id.Register_back);
		register_gender=(RadioGroup)findViewById(R.id.register_gender);
		register_techang=(RadioGroup)findViewById(R.id.register_techang);
		regist_man=(RadioButton)findViewById(R.id.regist_man);
		regist_woman=(RadioButton)findViewById(R.id.regist_woman);
		regist_yes=(RadioButton)findViewById(R.id.regist_yes);
		regist_no=(RadioButton)findViewById(R.id.regist_no);
		register_shenfenNum_sp=(Spinner)findViewById(R.id.register_shenfenNum_sp);
		register_sevice_tc=(Button)findViewById(R.id.register_sevice_tc);
		register_area1=(Spinner)findViewById(R.id.register_area1);
		register_area2=(Spinner)findViewById(R.id.register_area2);
		register_area3=(Spinner)findViewById(R.id.register_area3);
		register_area4=(Button)findViewById(R.id.register_area4);
		register_politics=(Spinner)findViewById(R.id.register_politics);
		register_education=(Spinner)findViewById(R.id.register_education);
		register_work=(Spinner)findViewById(R.id.register_work);
		register_photo=(Button)findViewById(R.id.register_photo);
		regist_commite=(Button)findViewById(R.id.regist_commite);//提交按钮
		register_trueName=(EditText)findViewById(R.id.register_trueName);
		register_shenfenNum_et=(EditText)findViewById(R.id.register_shenfenNum_et);
		register_telNum=(EditText)findViewById(R.id.register_telNum);
		register_qqNum=(EditText)findViewById(R.id.register_qqNum);
		register_birthNum=(DatePicker)findViewById(R.id.register_birthNum);//出生年月
		register_address=(EditText)findViewById(R.id.register_address);
		register_youbian=(EditText)findViewById(R.id.register_youbian);
		register_times=(Button)findViewById(R.id.register_times);
		register_times.setOnClickListener(this);
		regist_commite.setOnClickListener(this);
		register_photo.setOnClickListener(this);
		Register_back.setOnClickListener(this);
		register_sevice_tc.setOnClickListener(this);
		// Each call starts its own thread, so replies arrive in any order; each flag binds only
		// its own spinner, which makes the order irrelevant.
		getList("证件类型");
		getList("政治面貌");
		getList("学历");
		getList("社会职业");
		getList("服务特长");
		getList("服务时间");
		getList("sex");
		// count is still 0 here, so this root request is tagged level 0 and fills list1.
		getDept("0");
		// params must exist before the setChecked calls below, because those calls fire the
		// listeners that write into it.
		params = new Regist2Params();
		register_gender.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.regist_woman){
					gender = "0";
					params.setSex(gender);
				}
				if(checkedId == R.id.regist_man){
					gender = "1";
					params.setSex(gender);
				}
				System.out.println(checkedId+"checkId =");
			}
		});
		register_techang.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.regist_no){
					isExperience = "0";
				}
				if(checkedId == R.id.regist_yes){
					isExperience = "1";
				}
				// Runs for any checked id, so isExperience keeps its previous value if neither
				// known button matches.
				params.setIsExperience(isExperience);
				System.out.println(isExperience+"isExperience++");
			}
		});
		// The listeners are registered first so that these defaults reach params: isExperience "1"
		// and sex "1", with no user action needed.
		regist_yes.setChecked(true);
		regist_man.setChecked(true);
		// Cascade trace: the level 0 reply binds area1, its selection sets count to 1 and fetches
		// children into list2, area2's selection sets count to 2 and fills list3, and area3's
		// selection sets count to 3. That last request has no matching branch in getDept, so only
		// its deptid is kept.
		register_area1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				System.out.println("111111111=="+list1.size());
				// count is set before getDept so that the request captures level 1 as its tag.
				count =1;
				if(list1.size()>0){
					deptid = list1.get(arg2).getDeptId();
					System.out.println("daptid=="+deptid);
					getDept(deptid);
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		register_area2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				count = 2;
				if(list2.size()!=0){
					deptid = list2.get(arg2).getDeptId();
					getDept(deptid);
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		register_area3.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// At level 3, getDept stores nothing, but deptid now holds the deepest selection,
				// which getEditText submits.
				count =3;
				if(list3.size()!=0){
					deptid = list3.get(arg2).getDeptId();
					getDept(deptid);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	//校验表单并填入注册参数
	private void getEditText() {
		
		// The text view holds the path written by onActivityResult; the image is decoded only when
		// a real path replaced the empty value or the placeholder text.
		String img = regist_imgFile_tv.getText().toString().trim();
		Bitmap bm = null;
		if(!"".equals(img)&&!"未选择文件".equals(img))
		{
			bm = BitmapFactory.decodeFile(img);  
		}
        
		//出生日期
		int year = register_birthNum.getYear(); 
		// DatePicker months are 0-based, so 1 is added, giving 1 to 12.
		int month = register_birthNum.getMonth()+1;
		int dayOfMonth = register_birthNum.getDayOfMonth();
		String mymonth = null;
		String mydayOfMonth = null;
		// Pads to two digits: month 3 becomes "03" and 12 stays "12".
		if(month < 10&&month != 0)
		{
			mymonth = 0+""+month;
		}else
		{
			mymonth = month+"";
		}
		if(dayOfMonth < 10)
		{
			mydayOfMonth = 0+""+dayOfMonth;
		}else
		{
			mydayOfMonth = dayOfMonth+"";
		}
		// Example: year 1990, picker month 2 and day 5 give "1990-03-05".
		String birthNum=""+year+"-"+mymonth+"-"+mydayOfMonth;
		String trueName=register_trueName.getText().toString().trim();
		String shenfenNum=register_shenfenNum_et.getText().toString().trim();
		String telNum=register_telNum.getText().toString().trim();
		String qqNum=register_qqNum.getText().toString().trim();
		String address=register_address.getText().toString().trim();
		String youbian=register_youbian.getText().toString().trim();
		// Checks run in this fixed order; the first empty field shows its toast and returns,
		// leaving formOk false and params unchanged by this call.
		if("".equals(trueName))
		{
			Toast.makeText(this, "真实姓名不能为空！", Toast.LENGTH_LONG).show();
			return;
		}else if("".equals(shenfenNum))
		{
			Toast.makeText(this, "证件号码不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		else if("".equals(telNum))
		{
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		else if("".equals(birthNum))
		{
			Toast.makeText(this, "出生年月不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		else if("".equals(address))
		{
			Toast.makeText(this, "家庭住址不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		else if("".equals(youbian))
		{
			Toast.makeText(this, "邮编不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		else if("".equals(educationData))
		{
			Toast.makeText(this, "学历不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		else if("".equals(politiceData))
		{
			Toast.makeText(this, "政治面貌不能为空！", Toast.LENGTH_LONG).show();
			return;
		}else if("".equals(workData)){
			Toast.makeText(this, "从事职业不能为空！", Toast.LENGTH_LONG).show();
			return;
		}else if("".equals(shenfenData)){
			Toast.makeText(this, "身份类型不能为空！", Toast.LENGTH_LONG).show();
			return;
		}else
		{
			// Only this branch sets formOk, which is what lets onClick go on to registTwo.
			formOk = true;
			params.setUid(uid);
			params.setAddress(address);
			params.setBron(birthNum);
			// This is the id from the last area spinner selection, normally the deepest level
			// loaded.
			params.setDeptId(deptid);
			params.setZipCode(youbian);
			params.setIdNumber(shenfenNum);
			params.setNumType(shenfenData);
			params.setPhone(telNum);
			params.setPolitical(politiceData);
			params.setQq(qqNum);
			params.setTrueName(trueName);
			params.setUserEdu(educationData);
			params.setUserPro(workData);
			// These lists are null if the specialty or time screen never returned.
			params.setServiceItemList(list_names);
			params.setServiceTime(list_times);
			// bm is null when no image was chosen or decoding failed.
			params.setUpfile(bm);
		}
		
	}
	//得到部门
		private void getDept1(final String parentDeptId) {
			Thread t = new Thread(){

				@Override
				public void run() {
					try{
						if(parentDeptId != ""){
						String json = RegistUtils.getDeptParams(parentDeptId);
						String back = HTTPUtil.postJson("http://volunteer.example/api/getDept.jsp", json, null);
						if(back != null && !back.equals("")){
							try{
								List<Dept> list = RegistUtils.AnalysisDept(back);
								if(list != null && list.size() != 0){
									Message mes = new Message();
									mes.obj = list;
									mes.what = 1;
									handler.sendMessage(mes);
								}
							}catch(Exception e) {
								e.printStackTrace();
							}
						}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
			};t.start();
		}
		//得到部门
		private void getDept(final String parentDeptId) {
			// Each call starts its own thread, and count may already have advanced by the time the
			// reply arrives, so the level is fixed now.
			final int level = count;//请求时的级别，答复回来时count可能已变
			Thread t = new Thread(){

				@Override
				public void run() {
					try{
						if(parentDeptId != ""){
						String json = RegistUtils.getDeptParams(parentDeptId);
						String back = HTTPUtil.postJson("http://volunteer.example/api/getDept.jsp", json, null);
						if(back != null && !back.equals("")){
							try{
								// Level 0 replaces all three lists, so the handler shows empty
								// second and third spinners until the cascade refills them.
								if(level == 0){
									list1 = new ArrayList<Dept>();
									list2 = new ArrayList<Dept>();
									list3 = new ArrayList<Dept>();
									list1 = RegistUtils.AnalysisDept(back);
									System.out.println("listtoooo=="+list1.toString());
									// obtainMessage(0, level, 0) sends what 0 with arg1 set to the
									// level, which selects the rebinding branch in handleMessage.
									handler.obtainMessage(0, level, 0).sendToTarget();
								}else if(level == 1){
									list2 = new ArrayList<Dept>();
									list3 = new ArrayList<Dept>();
									list2 = RegistUtils.AnalysisDept(back);
									System.out.println("listtoooo=="+list2.toString());
									handler.obtainMessage(0, level, 0).sendToTarget();
								}else if(level == 2){
									list3 = new ArrayList<Dept>();
									list3 = RegistUtils.AnalysisDept(back);
									System.out.println("listtoooo=="+list3.toString());
									handler.obtainMessage(0, level, 0).sendToTarget();
								}
							}catch(Exception e) {
								e.printStackTrace();
							}
						}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
			};t.start();
		}
	//得到list
	private void getList(final String typeName) {
		// A separate thread runs for each dictionary type; any failure is only printed, so that
		// type's spinner stays without entries.
		Thread t = new Thread(){

			@Override
			public void run() {
				try{
					String json = RegistUtils.getListParams(typeName);
					String back = HTTPUtil.postJson("http://volunteer.example/api/getList.jsp", json, null);
					if(back != null && !back.equals("")){
						try{
							List<MyType> list = RegistUtils.AnalysisType(back);
							// Null or empty parsed lists send nothing, so the handler never sees
							// an empty dictionary.
							if(list != null && list.size() != 0){
								Message mes = new Message();
								mes.obj = list;
								mes.arg1 = Constant.typeMap.get(typeName);
								mes.what = 2;
								handler.sendMessage(mes);
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		};t.start();
	}

	//第二步注册
	private void registTwo(final Regist2Params r2ps)
	{
		Thread t = new Thread(){

			@Override
			public void run() {
				try{
					// Serializes the whole params object, including the bitmap and the selected
					// code lists, as the request body.
					String json = RegistUtils.getRegist2Params(r2ps);
					System.out.println("json======"+json);
					// A copy of the request JSON is saved under Constant.FILE before posting.
					Object_Operation.save(Constant.FILE+ File.separator+"aa", json);
					// Set before posting so that an empty reply or a parse error still shows a
					// failure message with what 4.
					myResult = "提交失败，请重试！";
					String back = HTTPUtil.postJson("https://volunteer.example/api/regist2.jsp", json, null);
					if(back != null && !back.equals("")){
						try{
							JSONObject jsonObject = new JSONObject(back);  
			            	String uId = jsonObject.getString("uId"); 
			            	String result = jsonObject.getString("result");
			            	myResult = result;
		            		// Success needs a uId that is neither empty nor "-1"; otherwise the
		            		// server's result text is shown as the failure message.
		            		if(!"-1".equals(uId) && uId != null &&!"".equals(uId))
		            		{
		            			Message mes = new Message();
		            			mes.obj = uId;
		            			mes.what = 3;
		            			handler.sendMessage(mes);
		            		}else
		            		{
		            		  handler.sendEmptyMessage(4);
		            		}
						}catch(Exception e){
							e.printStackTrace();
							handler.sendEmptyMessage(4);
						}
					}else {
						handler.sendEmptyMessage(4);
					}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
			
		};t.start();
	}

	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picked image for request 1 is resolved through the media store: the DATA column of the
		// first row gives its file path.
		if (resultCode == RESULT_OK) {      
            Uri originalUri = data.getData();        
            String[] proj = { MediaStore.Images.Media.DATA };
            //查询android多媒体数据库
            Cursor cursor = managedQuery(originalUri, proj, null, null, null);   
           //获得用户选择的图片路径所在列的索引值  
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);   
           //将光标移至开头 ，这个很重要，不小心很容易引起越界  
            cursor.moveToFirst();       
          //最后根据索引值获取图片路径  
            String path = cursor.getString(column_index); 
            try {
			 
            	// getEditText later reads this path back from the view and decodes the image from
            	// it.
            	regist_imgFile_tv.setText(path);
			     
			} catch (Exception e) {
			    Log.e("Exception", e.getMessage(),e);
			}
           
           
        }

		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 returns specialties and 101 returns service times from DiaologActivity, each
		// as a code list plus a display label list.
		if(data!=null)
		{
			if(requestCode == 100)
			{
				// The "names" codes are what gets submitted; the "names_china" labels are used
				// only for the button text.
				list_names = (List<String>) data.getExtras().getSerializable("names");
				listname_china = (List<String>) data.getExtras().getSerializable("names_china");
				System.out.println("names=="+list_names.toString());
				if(listname_china==null||listname_china.size()<=0) return;
				String names = "";
				// Labels are joined with a trailing comma, for example two labels A and B give
				// "A,B,".
				for (int i = 0; i < listname_china.size(); i++) {
					names += listname_china.get(i)+",";
				}
				register_sevice_tc.setText(names);
			}else if(requestCode == 101)
			{
				list_times = (List<String>) data.getExtras().getSerializable("names");
				listtimes_china = (List<String>) data.getExtras().getSerializable("names_china");
				System.out.println("list_times=="+list_times.toString());
				// With no labels, it returns early and the button keeps its previous text, though
				// list_times is already replaced.
				if(listtimes_china==null||listtimes_china.size()<=0) return;
				String times = "";
				for (int i = 0; i < listtimes_china.size(); i++) {
					times += listtimes_china.get(i)+",";
				}
				register_times.setText(times);
			}
		}
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// formOk is cleared first so that a success from an earlier submit cannot let an invalid
		// form through.
		case R.id.regist_commite:
			formOk = false;
			getEditText();
			if (!formOk) break;
			System.out.println("提交参数"+params.toString());
			registTwo(params);
			break;
		case R.id.register_times:
			// DiaologActivity type "2" lists service times, type "1" specialties; results come
			// back as requests 101 and 100.
			Intent intent2 = new Intent(this, DiaologActivity.class);
			intent2.putExtra("type", "2");
			this.startActivityForResult(intent2, 101);
			break;
		case R.id.register_sevice_tc:
			Intent intent1 = new Intent(this, DiaologActivity.class);
			intent1.putExtra("type", "1");
			this.startActivityForResult(intent1, 100);
			break;
		case R.id.Register_back:
			this.finish();
			break;
		case R.id.register_photo://相册
			Intent intent = new Intent();          
            intent.setType("image/*");          
            intent.setAction(Intent.ACTION_GET_CONTENT);          
            // Request code 1 opens the system content picker for images; its result is handled by
            // the RESULT_OK branch of onActivityResult.
            startActivityForResult(intent, 1);
			
			break;

		default:
			break;
		}
	}
}
