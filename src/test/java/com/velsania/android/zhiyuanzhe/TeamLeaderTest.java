/*
 * Drives a team leader, "td1", through activity management. The list helper logs in and opens the
 * activities list; detail opens its second row and waits for the member grid; cell renders one
 * grid cell; member looks up a member's record in the server state of activity 0. The tests cover
 * list order and the member grid, manual sign-out with a comment followed by manual sign-in,
 * scanned sign-in, and scanned sign-out with a comment. Each one checks both the screens and the
 * state afterwards.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.activities.ActComment;
import com.velsania.android.zhiyuanzhe.activities.ActivitiesActivity;
import com.velsania.android.zhiyuanzhe.activities.ActivitiesDetailActivity;
import com.velsania.android.zhiyuanzhe.activities.GridViewAdapter;
import com.velsania.android.zhiyuanzhe.activities.JoinPeopleModle;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.personal.Active;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class TeamLeaderTest extends AppTest {
	/**
	 * A member's QR code is this prefix followed by the uId, for example "...?uId=1001".
	 */
	private static final String CODE = "http://volunteer.example/user?uId=";

	/**
	 * Logs in as "td1" through the second landing card, opens the activities list and waits until
	 * its adapter is set, which means the list has loaded.
	 */
	private static ActivitiesActivity list() throws Exception {
		MainActivity main = loginMain("td1", R.id.landing_card_rela02);
		click(main, R.id.td_center_activities);
		ActivitiesActivity list = follow(main, ActivitiesActivity.class);
		ListView lv = list.findViewById(R.id.lv_list);
		await(() -> lv.getAdapter() != null);
		return list;
	}

	private static ActivitiesDetailActivity detail(ActivitiesActivity list) throws Exception {
		((ListView) list.findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
		ActivitiesDetailActivity d = follow(list, ActivitiesDetailActivity.class);
		await(() -> grid(d).getAdapter() != null);
		return d;
	}

	private static GridView grid(Activity d) {
		return d.findViewById(R.id.activitiesdatail_gridview);
	}

	/**
	 * Builds a fresh view for the cell (no convertView) and reads the text of the child with the
	 * given id.
	 */
	private static String cell(Activity d, int pos, int id) {
		GridView g = grid(d);
		return ((TextView) g.getAdapter().getView(pos, null, g).findViewById(id)).getText().toString();
	}

	/**
	 * Searches the members of activity 0 for the uid. The loop has no bound, so a uid that is not
	 * present ends in a JSONException once the index passes the end of the array.
	 */
	private static JSONObject member(String uid) throws Exception {
		JSONArray m = state().getJSONArray("activities").getJSONObject(0).getJSONArray("members");
		for (int i = 0;; i++) {
			if (m.getJSONObject(i).getString("uid").equals(uid)) {
				return m.getJSONObject(i);
			}
		}
	}

	@Test
	public void listIsNewestFirstAndRowOpensMembers() throws Exception {
		ActivitiesActivity list = list();
		assertEquals("活动管理", ((TextView) list.findViewById(R.id.activities_list_tv)).getText().toString());
		ListView lv = list.findViewById(R.id.lv_list);
		// Collects the actIds in adapter order, to check how the list is sorted.
		String[] ids = new String[lv.getAdapter().getCount()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((Active) lv.getAdapter().getItem(i)).getActId();
		}
		// 103 begins on a day with no time given: it sorts last
		assertEquals(Arrays.asList("102", "101", "103"), Arrays.asList(ids));
		ActivitiesDetailActivity d = detail(list);
		// Opening row 1 passes activity 101 as "model", and the whole list reply as "list".
		assertEquals("101", ((Active) d.getIntent().getSerializableExtra("model")).getActId());
		assertTrue(d.getIntent().getStringExtra("list").contains("activeList"));
		assertEquals(2, grid(d).getAdapter().getCount());
		assertEquals("张三", cell(d, 0, R.id.actdetail_item_name));
		// The second member shows as "匿名" rather than a name.
		assertEquals("匿名", cell(d, 1, R.id.actdetail_item_name));
		// a cell handed on to a member whose picture is not there yet shows no one else's
		JoinPeopleModle seen = new JoinPeopleModle("1001", "", "张三", "0", "0", "1");
		// Only the first member has a picture; the second member, built next, has none.
		seen.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		GridViewAdapter cells = new GridViewAdapter(d, Arrays.asList(seen, new JoinPeopleModle("1002", "", "李四", "0", "0", "1")), false);
		View cell = cells.getView(0, null, grid(d));
		assertNotNull(((ImageView) cell.findViewById(R.id.actdetail_item_iv)).getDrawable());
		// Cell 0's view is reused for position 1. The ImageView must end up empty, or the second
		// member would show the first member's picture.
		assertNull(((ImageView) cells.getView(1, cell, grid(d)).findViewById(R.id.actdetail_item_iv)).getDrawable());
	}

	@Test
	public void manualSignOutAndIn() throws Exception {
		ActivitiesDetailActivity d = detail(list());
		// The cancel button switches to manual mode, which relabels the sign-in and sign-out
		// buttons.
		click(d, R.id.activitiesdatail_line01_cancel);
		assertEquals("手动签入", ((TextView) d.findViewById(R.id.activitiesdatail_line01_signin_tv)).getText().toString());
		assertEquals("手动签出", ((TextView) d.findViewById(R.id.activitiesdatail_line01_signout_tv)).getText().toString());
		click(d, R.id.activitiesdatail_line01_signin);
		// Signing in with no member ticked only shows this prompt toast.
		assertEquals("请手动选择签入人！", ShadowToast.getTextOfLatestToast());
		// tick 1001, tick 1002, untick 1002: only 1001 is signed out and commented
		grid(d).performItemClick(null, 0, 0);
		grid(d).performItemClick(null, 1, 1);
		grid(d).performItemClick(null, 1, 1);
		// Counts the comments first, so the new comment is expected at exactly this index.
		int comments = state().getJSONArray("comments").length();
		click(d, R.id.activitiesdatail_line01_signout);
		// Sign-out asks for a comment through ActComment for a result. The test starts that
		// activity itself and then hands its result back to the detail screen.
		IntentForResult toComment = next(d, ActComment.class);
		ActComment comment = start(ActComment.class, toComment.intent);
		click(comment, R.id.act_comment_seven);
		type(comment, R.id.act_comment_ed, "守时");
		click(comment, R.id.act_comment_btn);
		handBack(d, toComment, comment);
		await(() -> "签出成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", member("1001").getString("hasSignOut"));
		JSONArray all = state().getJSONArray("comments");
		// Exactly one comment is added, and it is for 1001. The member 1002 was unticked again and
		// gets nothing.
		assertEquals(comments + 1, all.length());
		assertEquals("1001", all.getJSONObject(comments).getString("uId"));
		// Ticks 1002, so that the following sign-in covers only that member.
		grid(d).performItemClick(null, 1, 1);
		// Keeps the current adapter, to show later that the sign-in answer did not replace it.
		ListAdapter shown = grid(d).getAdapter();
		click(d, R.id.activitiesdatail_line01_signin);
		await(() -> "签入成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", member("1002").getString("hasSignIn"));
		// Waits for the detail screen's background threads to end and then drains the main looper.
		// Any reload posted by the sign-in answer would therefore have run before the assertSame.
		await(() -> threadsEnded(ActivitiesDetailActivity.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame("the sign-in answer reloads no members", shown, grid(d).getAdapter());
	}

	@Test
	public void scanSignIn() throws Exception {
		ActivitiesDetailActivity d = detail(list());
		click(d, R.id.activitiesdatail_line01_signin);
		IntentForResult req = next(d, CaptureActivity.class);
		// With no member ticked and outside manual mode, sign-in opens the scanner in "signin"
		// mode.
		assertEquals("signin", Constant.CAPTYPE);
		// The scanner receives the member uIds and the actId, so it can reject a code itself
		// before any request.
		assertEquals(Arrays.asList("1001", "1002"), req.intent.getStringArrayListExtra("model"));
		assertEquals("101", req.intent.getStringExtra("actId"));
		CaptureActivity capture = start(CaptureActivity.class, req.intent);
		// The code for 2001 belongs to no member: the scanner shows a message, stays open, and
		// leaves 1001 unchanged.
		scan(capture, CODE + "2001");
		assertEquals("该用户未报名本活动：2001", ((TextView) capture.findViewById(R.id.txtResult)).getText().toString());
		assertFalse(capture.isFinishing());
		assertEquals("0", member("1001").getString("hasSignIn"));
		// A member's code signs that member in. The scanner shows a toast, finishes, and returns
		// the scanned text as "result".
		scan(capture, CODE + "1001");
		await(() -> capture.isFinishing());
		assertEquals("签入成功", ShadowToast.getTextOfLatestToast());
		assertEquals(CODE + "1001", shadowOf(capture).getResultIntent().getStringExtra("result"));
		assertEquals("1", member("1001").getString("hasSignIn"));
		handBack(d, req, capture);
		// After the result is handed back, cell 0's status text reads "已签入".
		await(() -> "已签入".equals(cell(d, 0, R.id.actdetail_item_signout)));
	}

	@Test
	public void scanSignOutWithComment() throws Exception {
		ActivitiesDetailActivity d = detail(list());
		// a code without "uId" is no member's
		click(d, R.id.activitiesdatail_line01_signout);
		IntentForResult other = next(d, CaptureActivity.class);
		CaptureActivity news = start(CaptureActivity.class, other.intent);
		// A news link has no uId. Once it is handed back, the detail screen shows an invalid-code
		// toast and asks for no comment.
		scan(news, "http://volunteer.example/news?id=3");
		handBack(d, other, news);
		assertEquals("此二维码不合法！", ShadowToast.getTextOfLatestToast());
		// Uses peek rather than next, because no activity needs to have been started at all.
		IntentForResult asked = shadowOf(d).peekNextStartedActivityForResult();
		assertFalse("no comment asked", asked != null && asked.intent.getComponent().getClassName().equals(ActComment.class.getName()));
		click(d, R.id.activitiesdatail_line01_signout);
		IntentForResult req = next(d, CaptureActivity.class);
		assertEquals("signout", Constant.CAPTYPE);
		CaptureActivity capture = start(CaptureActivity.class, req.intent);
		scan(capture, CODE + "1002");
		assertTrue(capture.isFinishing());
		// The scanner is requested with code 1 and the comment screen with code 2, so the detail
		// screen can tell their results apart.
		assertEquals(1, req.requestCode);
		handBack(d, req, capture);
		IntentForResult toComment = next(d, ActComment.class);
		assertEquals(2, toComment.requestCode);
		ActComment comment = start(ActComment.class, toComment.intent);
		click(comment, R.id.act_comment_seven);
		type(comment, R.id.act_comment_ed, "很认真");
		click(comment, R.id.act_comment_btn);
		handBack(d, toComment, comment);
		await(() -> "签出成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", member("1002").getString("hasSignOut"));
		JSONArray comments = state().getJSONArray("comments");
		JSONObject c = comments.getJSONObject(comments.length() - 1);
		// With act_comment_seven pressed, the stored comment carries score "90" together with the
		// uId, actId and text.
		assertEquals("1002 101 很认真 90", c.getString("uId") + " " + c.getString("actId") + " " + c.getString("msg") + " " + c.getString("score"));
	}
}
