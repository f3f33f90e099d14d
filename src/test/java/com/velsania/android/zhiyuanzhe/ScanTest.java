/*
 * Checks the volunteer's identity-check entry. It must open the scanner with Constant.CAPTYPE set
 * to "else", and a scanned code must only be shown as text in txtResult while the scanner stays
 * open rather than finishing.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.junit.Test;

public class ScanTest extends AppTest {

	@Test
	public void identityCheckShowsScannedText() throws Exception {
		MainActivity main = loginMain("zyz1", R.id.landing_card_rela03);
		click(main, R.id.zyz_sfyz);
		CaptureActivity capture = follow(main, CaptureActivity.class);
		assertEquals("else", Constant.CAPTYPE);
		// This code carries a uId, yet in this mode it is only displayed and leads to no sign-in.
		scan(capture, "http://volunteer.example/user?uId=1002");
		assertEquals("http://volunteer.example/user?uId=1002", ((TextView) capture.findViewById(R.id.txtResult)).getText().toString());
		assertFalse(capture.isFinishing());
	}
}
