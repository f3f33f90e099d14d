/*
 * Detail screen for one Active received as the "act" extra. It fills the title, address, time,
 * description and logo, and marks the collect icon if a stored row has the same actId. A
 * background thread posts actId, uId and a signed token to fetch the joined members. A Handler
 * then fills the member grid and refreshes it as each avatar arrives. The collect icon saves the
 * activity to FinalDb when type is true and deletes it when type is false. A fold control switches
 * the description between four ellipsized lines and the full text.
 */
package com.velsania.android.zhiyuanzhe.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.GetBitmap;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.activities.ActDetailAnalysisJson;
import com.velsania.android.zhiyuanzhe.activities.GridViewAdapter;
import com.velsania.android.zhiyuanzhe.activities.JoinPeopleModle;
import com.velsania.android.zhiyuanzhe.util.HTTPUtil;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MyGridView;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

/**
 * 查询更多的activity
 */
public class MoreActivity extends Activity {
	private ImageView but_back, iv_img,actdetail_collect;
	private TextView tv_address, personaldatail_content,
			personaldatail_rela01_title, tv_time, personaldownmore_tv;// 活动名称、活动地址，活动描叙
	private MyGridView personaldatail_gridview; // 参加人员
	private LinearLayout personaldownmore; // 点击放下标签
	private Button personaldownmore_btn; // 按钮
	private String uId;
	private List<JoinPeopleModle> detail_model; // 加入
	private GridViewAdapter adapter;
	private FinalBitmap finalBitmap;
	private Active act;
	/**
	 * back_join holds the raw server response. The download thread writes it, and the handler
	 * reads it when it gets message 0.
	 */
	private String back, back_join, params_join;
	private Handler handler;
	/**
	 * Fold state of the description; it starts false, so the first tap on the fold control limits
	 * the text.
	 */
	private boolean isOpen = false;
	private List<Active> model_list;

	
	/**
	 * true shows the collect button as a save action; false, as sent by ActCollectActivity, makes
	 * it remove the row.
	 */
	private boolean type;// 判断是哪的收藏
	private FinalDb finalDb;
	/**
	 * 0 means no stored row with this actId has been seen. The save scan sets it to 1, and a
	 * removal sets it to 2, so a repeat tap only shows a message.
	 */
	private int flag;// 判断是否收藏过
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		act = (Active) getIntent().getSerializableExtra("act");
		back = getIntent().getStringExtra("back");
		type = getIntent().getBooleanExtra("type", false);
		// init must run first: it binds the views filled below, creates the handler and reads uId,
		// and the thread started by downLoadJoin uses both.
		init();
		if (act != null) {

			tv_address.setText(act.getAddress());
			personaldatail_content.setText(act.getDescription());
			personaldatail_rela01_title.setText(act.getCname());
			tv_time.setText(act.getBeginDate());

			// 加载活动图标
			FinalBitmap finalBitmap = FinalBitmap.create(MoreActivity.this);
			finalBitmap.display(iv_img, act.getLogoUrl());

		}

		/** 处理点击放放下的样式 */
		if (act.getDescription().length() <= 100) {
			personaldownmore.setVisibility(View.GONE);
			personaldownmore_btn.setVisibility(View.GONE);
			personaldownmore_tv.setVisibility(View.GONE);
		} else {
			personaldownmore.setVisibility(View.VISIBLE);
			personaldownmore_btn.setVisibility(View.VISIBLE);
			personaldownmore_tv.setVisibility(View.VISIBLE);

		}

		// 加载参加人员
		downLoadJoin(act.getActId());

		
		// Compares this actId with every stored row; any match shows likes_yes, so an already
		// saved activity is marked on opening.
		model_list = getModelDb();

		if (model_list != null) {
			for (int i = 0; i < model_list.size(); i++) {

				if (act.getActId().equals(model_list.get(i).getActId())) {
					actdetail_collect.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.likes_yes));
				}

			}

		}

		/** 设置事件监听 */
		but_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		actdetail_collect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {                                                                                

				// The save branch re-reads the table on each tap, so the scan sees rows saved or
				// deleted since the screen opened.
				if (type) {
					// 判断是否收藏过
					model_list = getModelDb();
				
					for (int i = 0; i < model_list.size(); i++) {
						
						if (act.getActId().equals(model_list.get(i).getActId())) {
							flag = 1;
						}

					}
					
					// flag still 0 after the scan means no stored row shares this actId, so act is
					// saved and the icon switches to likes_yes.
					if (flag == 0) {
						/**
						 * flag == 0，表示没收藏过
						 * */
						if (back == null && act == null) {
							AndroidUtils.showToastShort(MoreActivity.this,
									"收藏失败！");
						} else {
							finalDb = FinalDb.create(MoreActivity.this);

							finalDb.save(act);
							
							AndroidUtils.showToastShort(MoreActivity.this,
									"收藏成功！");

							
								actdetail_collect.setBackgroundDrawable(getResources().getDrawable(R.drawable.likes_yes));

							
						}
					} else {
						Toast.makeText(MoreActivity.this, "已收藏！",
								Toast.LENGTH_SHORT).show();
					}
				}

				// The remove branch runs only when type is false. The first tap deletes act and
				// sets flag to 2, so later taps only show the already-removed message.
				if (!type && (back != null || act != null)) {
						
					
						if (flag == 0) {
							finalDb = FinalDb.create(MoreActivity.this);
							 finalDb.delete(act);
							 AndroidUtils.showToastShort(MoreActivity.this,
							 "取消收藏！");
							 flag=2;
							 actdetail_collect.setBackgroundDrawable(getResources().getDrawable(R.drawable.likes_no));
						} else {
							 AndroidUtils.showToastShort(MoreActivity.this,
						 "已取消收藏！");
						}
					

				}
			}
		});
		
		personaldownmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps alternate between the two branches. With isOpen starting false, the first
				// tap sets four lines with an ending ellipsis and the "点击查看更多" label. The second
				// clears the ellipsis and single-line mode to show the full text.
				if (isOpen) {
					isOpen = false; // 下次为折叠了，要改变状态
					// 置空，这个属性不是限制最大行数，而是可以任意是行数，直到控件中所有文字显示完
					personaldatail_content.setEllipsize(null);
					// 注意：设置true,意味着控件将只显示 一行！
					personaldatail_content.setSingleLine(isOpen);
					personaldownmore_btn.setBackgroundResource(R.drawable.put_down);
					personaldownmore_tv.setText("点击收起");
				} else {
					isOpen = true; // 展开后，折叠点击事件应该知道展开了，下次就是折叠
					// 设置显示最后的省略号
					personaldatail_content.setEllipsize(TextUtils.TruncateAt.END);
					// 将设置显示最大的行数
					personaldatail_content.setLines(4);
					personaldownmore_btn.setBackgroundResource(R.drawable.downmore);
					personaldownmore_tv.setText("点击查看更多");
				}
			}
		});
	}

	/**
	 * 活动 和 加入自己的功能
	 */
	private void downLoadJoin(final String actId) {
		// The token is built from uId, actId and userToken, in that order. The request body is
		// JSON with actId, uId and token. Any exception is printed and dropped, so the grid stays
		// empty.
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject();
					List<String> listJ = new ArrayList<String>();
					jsonObject.put("actId", actId);
					jsonObject.put("uId", uId);
					listJ.add(uId);
					listJ.add(actId);
					String userToken = new MySharedPreferences(
							MoreActivity.this)
							.getSharedPreferencesContent_userToken();
					listJ.add(userToken);
					String token=HttpUtils.MD5uIdAnduserToken(listJ);
					jsonObject.put("token", token);
					String json = jsonObject.toString();
					back_join = HTTPUtil.postJson("https://api.volunteer.example/api/actUser.jsp",
							json, null);
					System.out.println("moreact="+back_join+"||");

					// Only a non-null response is handed to the UI thread, as message 0; on null
					// nothing is posted.
					if (back_join != null) {
						handler.sendEmptyMessage(0);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

	private List<Active> getModelDb() {
		List<Active> model_db = new ArrayList<Active>();
		FinalDb finalDb = FinalDb.create(this);
		model_db = finalDb.findAll(Active.class);
		return model_db;
	}

	/**
	 * 设置各个控件
	 */
	private void init() {

		// Made with the no-argument constructor during init on the main thread, so handleMessage
		// runs there and may touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message 0 reads the "member" field of back_join, parses it into JoinPeopleModle
				// items and sets the grid adapter. It then starts one thread per member to fetch
				// that member's avatar. For example, three members start three threads, and each
				// posts 10000 when its bitmap is set.
				if (msg.what == 0) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(back_join);
					} catch (Exception e) {
						e.printStackTrace();
					}
					String member = "";
					try {
						member = jsonObject.getString("member");
					} catch (Exception e) {
						e.printStackTrace();
					}
					detail_model = ActDetailAnalysisJson
							.ActDetailAnalysisJson(member);
					if (detail_model != null) {
						adapter = new GridViewAdapter(MoreActivity.this,
								detail_model, false);
						personaldatail_gridview.setAdapter(adapter);

						for (final JoinPeopleModle jpm : detail_model) {
							new Thread(new Runnable() {
								@Override
								public void run() {
									jpm.setBitmap(GetBitmap.getBitmap(jpm
											.getImgUrl()));
									handler.sendEmptyMessage(1000 * 10);
								}
							}).start();
						}
					}
				} else {
					// Any other message, in practice the 10000 sent by each avatar thread, only
					// redraws the grid. The adapter is always set in branch 0 before those threads
					// start.
					adapter.notifyDataSetChanged();
				}
			}
		};

		MySharedPreferences tool = new MySharedPreferences(MoreActivity.this);
		// Read here on the main thread before downLoadJoin, whose thread puts it in the request
		// and the token.
		uId = tool.getSharedPreferencesContent_userId();
		but_back = (ImageView) findViewById(R.id.personaldatail_back); // 返回
		iv_img = (ImageView) findViewById(R.id.personaldatail_rela01_iv); // 活动头像图标
		personaldatail_rela01_title = (TextView) findViewById(R.id.personaldatail_rela01_title); // 活动标题
		tv_address = (TextView) findViewById(R.id.personaldatail_rela01_content); // 活动地点
		personaldatail_content = (TextView) findViewById(R.id.personaldatail_content); // 活动内容
		personaldatail_gridview = (MyGridView) findViewById(R.id.personaldatail_gridview); // 加入
		tv_time = (TextView) findViewById(R.id.personaldatail_rela01_time); // 活动时间

		/** 设置滚动 */
		personaldatail_content.setVerticalScrollBarEnabled(true);
		// Lets the description scroll inside its own bounds when it is limited to a few lines.
		personaldatail_content.setMovementMethod(ScrollingMovementMethod
				.getInstance());

		personaldownmore = (LinearLayout) findViewById(R.id.personaldownmore); // 点击放下标签
		personaldownmore_btn = (Button) findViewById(R.id.personaldownmore_btn); // 放下
		personaldownmore_tv = (TextView) findViewById(R.id.personaldownmore_tv);

		actdetail_collect = (ImageView) findViewById(R.id.actdetail_collect);

		/* 收藏按钮处理 */
		actdetail_collect.setVisibility(View.VISIBLE);

		// Starts empty; replaced by the parsed member list when message 0 arrives.
		detail_model = new ArrayList<JoinPeopleModle>();
		finalBitmap = FinalBitmap.create(this);
	}

	
	
}
