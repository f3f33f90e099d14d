/*
 * Opens a points-exchange or welfare web page in a WebView, chosen by the "type" string extra,
 * "goods" or "mygoods". The user id and token come from MySharedPreferences, and only the goods
 * page also gets a signed token parameter. Link clicks stay inside the WebView. Both the back icon
 * and the hardware back key start MainActivity first when HomeActivity.jifendflag is 1, then
 * finish.
 */
package com.velsania.android.zhiyuanzhe.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.application.ActivityManager;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class GoodsList extends Activity {
	private WebView webview;
	private ImageView goods_back;
	/**
	 * User id from shared preferences, sent as the uid query parameter of both pages.
	 */
	private String uid = "";
	private TextView goods_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		MySharedPreferences msp = new MySharedPreferences(this);
		uid = msp.getSharedPreferencesContent_userId();

		goods_tv = (TextView) findViewById(R.id.goods_tv);
		webview = (WebView) findViewById(R.id.goods_webview);
		goods_back = (ImageView) findViewById(R.id.goods_back);
		// The starting Intent must carry extras. A type other than "goods" or "mygoods" loads no
		// page and leaves the title as set by the layout.
		String type = getIntent().getExtras().getString("type");

		webview.getSettings().setDefaultTextEncodingName("utf-8");
		webview.getSettings().setJavaScriptEnabled(true);
		// Loading the URL in the same view and returning true keeps every followed link inside
		// this WebView instead of passing it to another app.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				view.loadUrl(url);
				return true;
			}
		});
		// The goods page is signed: uid and then userToken are passed in that order to
		// HttpUtils.MD5uIdAnduserToken, and the result goes in the token parameter. The mygoods
		// page sends only uid.
		if ("goods".equals(type)) {
			goods_tv.setText("积分兑换");
			List<String> listJ = new ArrayList<String>();
			listJ.add(uid);
			String userToken = msp
					.getSharedPreferencesContent_userToken();
			listJ.add(userToken);
			String token=HttpUtils.MD5uIdAnduserToken(listJ);
			webview.loadUrl("https://api.volunteer.example/api/goods_forward.jsp?state=1&uid=" + uid
					+ "&f=goods&token="+token);
		}
		if ("mygoods".equals(type)) {
			goods_tv.setText("我的福利");
			webview.loadUrl("https://api.volunteer.example/api/goods_forward.jsp?state=1&uid=" + uid
					+ "&f=my_goods");
		}
		goods_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When jifendflag is 1, MainActivity is started before finish so that closing this
				// page lands there; for any other value the screen just closes.
				if (HomeActivity.jifendflag == 1) {
					Intent it = new Intent(GoodsList.this, MainActivity.class);
					startActivity(it);
				}
				finish();
			}
		});
		// Registers this screen with the shared ActivityManager instance each time init runs.
		ActivityManager exitM = ActivityManager.getInstance();
		exitM.addActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed. Any other key returns false so the default handling still
		// runs.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (HomeActivity.jifendflag == 1) {
				Intent intent = new Intent(GoodsList.this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("aaaaaaaaa");
	}
}
