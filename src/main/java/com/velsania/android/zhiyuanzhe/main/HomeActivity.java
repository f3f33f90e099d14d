/*
 * Entry screen before login. Each button opens one screen, and static flags record which entry was
 * taken for other screens to read. A tap clears all three flags, then sets at most one. The scan
 * button also sets Constant.CAPTYPE to else before opening the scanner.
 */
package com.velsania.android.zhiyuanzhe.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.activities.AllActiveActivity;
import com.velsania.android.zhiyuanzhe.activities.AllTeamActivity;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.login.LandingActivity;
import com.velsania.android.zhiyuanzhe.news.NewsActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

/**
 * 首页：未登录时的入口。各标志决定登录、全部活动、全部团队和积分兑换之后去哪里。
 */
public class HomeActivity extends Activity implements View.OnClickListener {
	/**
	 * Points to the most recently created instance, and nothing here clears it.
	 */
	public static HomeActivity instance;
	public static int jifendflag = 0;// 1：积分兑换，登录后进入兑换页面
	public static int attendActive = 0;// 1：从首页进入全部活动
	public static int attendTeam = 0;// 1：从首页进入全部团队

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		instance = this;
		findViewById(R.id.home_login).setOnClickListener(this);
		findViewById(R.id.home_news).setOnClickListener(this);
		findViewById(R.id.home_allactive).setOnClickListener(this);
		findViewById(R.id.home_allteam).setOnClickListener(this);
		findViewById(R.id.home_jifendh).setOnClickListener(this);
		findViewById(R.id.home_sfyz).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cleared on every tap so a value from an earlier entry cannot carry over. After using the
		// points exchange and then tapping news, jifendflag is back to 0.
		jifendflag = 0;
		attendActive = 0;
		attendTeam = 0;
		switch (v.getId()) {
		case R.id.home_login:
			startActivity(new Intent(this, LandingActivity.class));
			break;
		case R.id.home_news:
			startActivity(new Intent(this, NewsActivity.class));
			break;
		case R.id.home_allactive:
			attendActive = 1;
			startActivity(new Intent(this, AllActiveActivity.class));
			break;
		case R.id.home_allteam:
			attendTeam = 1;
			startActivity(new Intent(this, AllTeamActivity.class));
			break;
		case R.id.home_jifendh:
			jifendflag = 1;// 积分兑换须以志愿者身份登录
			startActivity(new Intent(this, LandingActivity.class));
			break;
		case R.id.home_sfyz:
			// Set before the scanner starts, so the shared purpose is already in place when it
			// opens.
			Constant.CAPTYPE = "else";
			startActivity(new Intent(this, CaptureActivity.class));
			break;
		default:
			break;
		}
	}
}
