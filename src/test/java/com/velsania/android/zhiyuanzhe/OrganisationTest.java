/*
 * Logs in as the organisation user, scans a code from the record entry, and checks what the back
 * end stores. `scanned` covers everything from login to handing the scanner's result back to the
 * menu. The recording test then enters hours in the dialog, writes a comment on `ActComment` and
 * hands that result back to the menu. It checks the success toast, the added hours and the stored
 * comment. The refusal test checks that codes without a user id only produce a toast.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.velsania.android.zhiyuanzhe.activities.ActComment;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrganisationTest extends AppTest {

	// from the menu's record entry, scans the text and hands the scanner's result back to the menu
	private static MainActivity scanned(String text) throws Exception {
		MainActivity main = loginMain("zz1", R.id.landing_card_rela01);
		click(main, R.id.zz_center_record);
		IntentForResult req = next(main, CaptureActivity.class);
		// Request code 2, capture type "actTime" and result code 2 mark this scan, while the base
		// user's scan uses "base" and result 3.
		assertEquals(2, req.requestCode);
		assertEquals("actTime", Constant.CAPTYPE);
		CaptureActivity capture = start(CaptureActivity.class, req.intent);
		scan(capture, text);
		assertEquals(2, shadowOf(capture).getResultCode());
		handBack(main, req, capture);
		return main;
	}

	private static JSONObject zyz1() throws Exception {
		// The first user in the back-end state is the one with uid 1001, whom the scanned code
		// names.
		return state().getJSONArray("users").getJSONObject(0);
	}

	@Test
	public void recordsHoursOfScannedVolunteer() throws Exception {
		int before = zyz1().getInt("hours");
		MainActivity main = scanned("http://volunteer.example/user?uId=1001");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("4");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> !dialog.isShowing());
		IntentForResult req = next(main, ActComment.class);
		ActComment comment = start(ActComment.class, req.intent);
		// This pick is stored as score 100, as the final check shows.
		click(comment, R.id.act_comment_six);
		type(comment, R.id.act_comment_ed, "辛苦了");
		click(comment, R.id.act_comment_btn);
		// The comment screen answers the menu with result code 3, not the 5 it gives the base
		// detail screen.
		assertEquals(3, shadowOf(comment).getResultCode());
		int toasts = ShadowToast.shownToastCount();
		handBack(main, req, comment);
		await(() -> "添加成功，感谢您对本次活动的支持，谢谢".equals(ShadowToast.getTextOfLatestToast()));
		await(() -> threadsEnded(MainActivity.class));
		shadowOf(Looper.getMainLooper()).idle();
		// Waiting for the menu's threads and draining the looper before counting means a duplicate
		// handling would show as a second toast.
		assertEquals("the answer is shown once", toasts + 1, ShadowToast.shownToastCount());
		// Entering 4 in the dialog must add exactly 4 hours.
		assertEquals(before + 4, zyz1().getInt("hours"));
		JSONArray all = state().getJSONArray("comments");
		JSONObject c = all.getJSONObject(all.length() - 1);
		assertEquals("1001 辛苦了 100", c.getString("uId") + " " + c.getString("msg") + " " + c.getString("score"));
	}

	@Test
	public void refusesCodeWithoutUserId() throws Exception {
		// a member code holds both "uId" and "="
		for (String code : new String[] { "volunteer card", "http://volunteer.example/news?id=3" }) {
			// Reset, so that a toast left from the previous code cannot satisfy the check.
			ShadowToast.reset();
			scanned(code);
			assertEquals(code, "此二维码不合法!", ShadowToast.getTextOfLatestToast());
		}
	}
}
