/*
 * Shows the registration page in a title-less WebView, loads it only when the device reports a
 * network connection, and closes itself when the back image is tapped.
 */
package com.velsania.android.zhiyuanzhe.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.velsania.android.library.zq.IsOrNoNet;
import com.velsania.android.zhiyuanzhe.R;

public class CopyOfRegisterActivity extends Activity {
	private WebView my_WebView;
	private boolean isNet;
	private ImageView Register_back;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		my_WebView = (WebView) findViewById(R.id.my_WebView);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mDensity = dm.densityDpi;
		// The initial scale is the screen density divided by 1.8 and truncated to an int percent,
		// so a 480 dpi screen gives 266; the single-column layout then fits text to that width.
		my_WebView.setInitialScale((int) (mDensity / 1.8));
		my_WebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		isNet = IsOrNoNet.isNetworkAvailable(this);
		// With no network nothing is loaded and the WebView stays blank, because the check runs
		// only once, in onCreate.
		if (isNet) {
			my_WebView.loadUrl("https://volunteer.example/api/regist.jsp");
		}

		Register_back = (ImageView) findViewById(R.id.Register_back);
		Register_back.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View arg0) {
				finish();

			}
		});
	}

}
