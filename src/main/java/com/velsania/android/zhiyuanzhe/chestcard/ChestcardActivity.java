/*
 * Shows the volunteer's chest card in a web view. It reads the stored user id and token, hashes
 * them with HttpUtils.MD5uIdAnduserToken, and loads the card page with the id and the hash as
 * query parameters. The progress bar hides when a page finishes loading, and the back image closes
 * the screen.
 */
package com.velsania.android.zhiyuanzhe.chestcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿者胸卡
 */
public class ChestcardActivity extends Activity {
	private ImageView chestcard_back;
	private WebView chestcard_webview;
	private ProgressBar chestcard_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chestcard);
		chestcard_back = (ImageView) findViewById(R.id.chestcard_back);
		chestcard_webview = (WebView) findViewById(R.id.chestcard_webview);
		chestcard_progress = (ProgressBar) findViewById(R.id.chestcard_progress);
		chestcard_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		chestcard_webview.getSettings().setDefaultTextEncodingName("utf-8");
		chestcard_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				chestcard_progress.setVisibility(View.GONE);
			}
		});
		MySharedPreferences msp = new MySharedPreferences(this);
		String uid = msp.getSharedPreferencesContent_userId();
		// Order matters because the hash covers the id followed by the token: id 7 and token ab
		// hash the text 7ab.
		List<String> listJ = new ArrayList<String>();
		listJ.add(uid);
		listJ.add(msp.getSharedPreferencesContent_userToken());
		String token = HttpUtils.MD5uIdAnduserToken(listJ);
		// The plain id goes in the URL, but the stored token is never sent, only the digest.
		chestcard_webview.loadUrl("https://api.volunteer.example/api/chestcard.jsp?uid=" + uid + "&token=" + token);
	}
}
