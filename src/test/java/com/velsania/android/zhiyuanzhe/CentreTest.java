/*
 * Drives the base user's path from login through the need list, the need's detail screen and the
 * QR scanner, then checks that the back-end state holds the awarded hours and the new comment.
 * `scanned` covers everything up to handing the scanner's result back to the detail screen. Each
 * test then starts whichever comment screen the detail screen asked for and hands that screen's
 * result back. It waits for the success toast before reading `hours` and `lastComment`. The need
 * chosen decides the path: row 2 (104) adds a fixed 200 hours through `CommentPersonal` with
 * request code 4, while row 0 (106) asks for the hours in a dialog and uses `ActComment` with
 * request code 5.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.activities.ActComment;
import com.velsania.android.zhiyuanzhe.activities.ActivitiesActivity;
import com.velsania.android.zhiyuanzhe.activities.BaseDetailActivity;
import com.velsania.android.zhiyuanzhe.activities.CommentPersonal;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.personal.Active;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CentreTest extends AppTest {

	// opens the need at the row of the "我的需求" list (106, 105, 104), scans 1001 and hands the result back
	private static BaseDetailActivity scanned(int row, String actId) throws Exception {
		MainActivity main = loginMain("base1", R.id.landing_card_rela04);
		click(main, R.id.base_center_activities);
		ActivitiesActivity list = follow(main, ActivitiesActivity.class);
		assertEquals("我的需求", ((TextView) list.findViewById(R.id.activities_list_tv)).getText().toString());
		ListView lv = list.findViewById(R.id.lv_list);
		// The adapter is filled asynchronously, so the row lookup waits for it. Checking the actId
		// first makes a reordered list fail here instead of opening the wrong need.
		await(() -> lv.getAdapter() != null);
		assertEquals(actId, ((Active) lv.getAdapter().getItem(row)).getActId());
		lv.performItemClick(null, row, row);
		BaseDetailActivity d = follow(list, BaseDetailActivity.class);
		// Scan is pressed only once the grid adapter exists, that is, once the detail has loaded.
		await(() -> ((GridView) d.findViewById(R.id.basedetail_gridview)).getAdapter() != null);
		click(d, R.id.basedetail_scan);
		IntentForResult req = next(d, CaptureActivity.class);
		// The scanner runs under the global capture type the detail screen set, which must read
		// "base" here rather than the "else" set by the home screen's entry.
		assertEquals("base", Constant.CAPTYPE);
		CaptureActivity capture = start(CaptureActivity.class, req.intent);
		scan(capture, "http://volunteer.example/user?uId=1001");
		// The scanner answers this capture type with result code 3, and `handBack` delivers that
		// result to the detail screen.
		assertEquals(3, shadowOf(capture).getResultCode());
		handBack(d, req, capture);
		return d;
	}

	private static int hours() throws Exception {
		// Reads the hours of the first user in the back-end state, the user whose hours both tests
		// expect to grow.
		return state().getJSONArray("users").getJSONObject(0).getInt("hours");
	}

	private static String lastComment() throws Exception {
		JSONArray all = state().getJSONArray("comments");
		// The last entry is taken as the one just written. The result joins uId, actId, message
		// and score with spaces, for example "1001 104 表现很好 100".
		JSONObject c = all.getJSONObject(all.length() - 1);
		return c.getString("uId") + " " + c.getString("actId") + " " + c.getString("msg") + " " + c.getString("score");
	}

	@Test
	public void youthNeedAdds200Hours() throws Exception {
		int before = hours();
		BaseDetailActivity d = scanned(2, "104");
		IntentForResult req = next(d, CommentPersonal.class);
		assertEquals(4, req.requestCode);
		CommentPersonal comment = start(CommentPersonal.class, req.intent);
		// The first submit, with an empty text, must be refused with a toast and leave the screen
		// open.
		click(comment, R.id.commentpersonal_btn2);
		assertEquals("你还没写评论！", ShadowToast.getTextOfLatestToast());
		assertFalse(comment.isFinishing());
		type(comment, R.id.commentpersonal_ed, "表现很好");
		click(comment, R.id.commentpersonal_btn2);
		handBack(d, req, comment);
		await(() -> "添加时长成功".equals(ShadowToast.getTextOfLatestToast()));
		// Hours are compared only after the success toast shows that the back end has answered.
		assertEquals(before + 200, hours());
		// No score was picked on this screen, and the stored score is 100.
		assertEquals("1001 104 表现很好 100", lastComment());
	}

	@Test
	public void otherNeedAsksForHours() throws Exception {
		int before = hours();
		BaseDetailActivity d = scanned(0, "106");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("3");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> !dialog.isShowing());
		IntentForResult req = next(d, ActComment.class);
		assertEquals(5, req.requestCode);
		ActComment comment = start(ActComment.class, req.intent);
		// This pick is stored as score 80, as the last check shows.
		click(comment, R.id.act_comment_eight);
		type(comment, R.id.act_comment_ed, "准时");
		click(comment, R.id.act_comment_btn);
		// The comment screen answers with 5, the same code as its request.
		assertEquals(5, shadowOf(comment).getResultCode());
		handBack(d, req, comment);
		await(() -> "添加时长成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 3, hours());
		assertEquals("1001 106 准时 80", lastComment());
	}
}
