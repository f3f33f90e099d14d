/*
 * Checks rules that hold across the app. The pull-to-refresh library's resource ids must equal the
 * app's committed R ids. Every JSON parser must give an empty result for a bad reply, and null in
 * the news parser's case. An entry that lacks a key must not inherit that key's value from the
 * entry before it. The request token must be the MD5 of its items joined in order, and a request
 * made with a stale token must add no member. The tests use AppTest's helpers to log in, click,
 * follow new screens and wait.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;

import com.velsania.android.zhiyuanzhe.activities.ActDetailAnalysisJson;
import com.velsania.android.zhiyuanzhe.activities.ActivitiesAnalysisJson;
import com.velsania.android.zhiyuanzhe.activities.AllActiveActivity;
import com.velsania.android.zhiyuanzhe.activities.AllTeam_JsonAnalysis;
import com.velsania.android.zhiyuanzhe.activities.ParaseAllActive;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.news.NewsList_JsonAnalysis;
import com.velsania.android.zhiyuanzhe.personal.PersonalComment_JSONAnalysis;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;
import com.velsania.android.zhiyuanzhe.util.PullToRefreshView;
import com.velsania.android.zhiyuanzhe.util.RegistUtils;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppTest {

	/** aapt's R holds every id it gave out; each must be the committed R's, or a layout or view is lost. */
	@Test
	public void everyShippedResourceKeepsItsCommittedId() throws Exception {
		// Walks each nested class of the library's R, such as id or layout, and looks up the app R
		// class with the same simple name. It then compares every field's value. A field missing
		// from the committed class makes getField throw NoSuchFieldException, which fails the
		// test.
		for (Class<?> type : com.handmark.pulltorefresh.library.R.class.getClasses()) {
			// Nested classes have binary names like R$id, so the name is built with '$' rather
			// than '.'.
			Class<?> committed = Class.forName(R.class.getName() + "$" + type.getSimpleName());
			for (Field f : type.getFields()) {
				Object want = committed.getField(f.getName()).get(null);
				// Styleable entries are int arrays, which assertEquals would compare by reference,
				// so they are compared element by element.
				if (want instanceof int[]) {
					assertArrayEquals(f.getName(), (int[]) want, (int[]) f.get(null));
				} else {
					assertEquals(type.getSimpleName() + "." + f.getName(), want, f.get(null));
				}
			}
		}
	}

	@Test
	public void parsersGiveEmptyListsOnBadReplies() {
		// The four bad replies are null, an empty string, an HTML error page, and a JSON error
		// object whose opResult is "-2".
		for (String bad : new String[] { null, "", "<html>502</html>", "{\"opResult\":\"-2\",\"msg\":\"token验证失败\"}" }) {
			assertTrue(ActivitiesAnalysisJson.ActivitiesAnalysisJson(bad).isEmpty());
			assertTrue(ActDetailAnalysisJson.ActDetailAnalysisJson(bad).isEmpty());
			assertTrue(AllTeam_JsonAnalysis.allTeam_JsonAnalysis(bad).isEmpty());
			assertTrue(PersonalComment_JSONAnalysis.PersonalComment_JSONAnalysis(bad).isEmpty());
			// The news parser is the only one expected to give null rather than an empty list.
			assertNull(NewsList_JsonAnalysis.NewsList_JsonAnalysis(bad));
			assertTrue(ParaseAllActive.JsonParaseAllActive(bad).isEmpty());
			assertTrue(ParaseAllActive.jsonAllAreaData(bad).isEmpty());
			assertTrue(ParaseAllActive.jsonAllServiceTypeData(bad).isEmpty());
			assertTrue(RegistUtils.AnalysisType(bad).isEmpty());
			assertTrue(RegistUtils.AnalysisDept(bad).isEmpty());
		}
	}

	@Test
	public void anEntryMissingAKeyTakesNothingFromTheEntryBefore() {
		// The second entry has no logoUrl, so it must read "" rather than the "a.png" of the entry
		// before it.
		assertEquals("", ActivitiesAnalysisJson.ActivitiesAnalysisJson(
				"{\"activeList\":[{\"actId\":\"1\",\"logoUrl\":\"a.png\"},{\"actId\":\"2\"}]}").get(1).getLogoUrl());
		assertEquals("", PersonalComment_JSONAnalysis.PersonalComment_JSONAnalysis(
				"[{\"actId\":\"1\",\"score\":\"100\"},{\"actId\":\"2\"}]").get(1).getScore());
	}

	@Test
	public void tokenIsTheMd5OfTheItemsInOrderAndAStaleOneIsRefused() throws Exception {
		// The expected token is the MD5 of "1002" + "102" + "tok", that is "1002102tok" as UTF-8
		// bytes, printed as 32 lowercase hex digits. The %032x keeps the leading zeros that
		// BigInteger's own toString would drop.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("1002102tok".getBytes("UTF-8"))));
		assertEquals(md5, HttpUtils.MD5uIdAnduserToken(Arrays.asList("1002", "102", "tok")));
		// The same items in a different order join to "1021002tok", so the digest must differ:
		// item order is part of the token.
		assertTrue(!md5.equals(HttpUtils.MD5uIdAnduserToken(Arrays.asList("102", "1002", "tok"))));

		MainActivity main = loginMain("zyz2", R.id.landing_card_rela03);
		// Overwrites the stored token so that the join request goes out with one the server
		// refuses.
		new MySharedPreferences(main).setSharedPreferencesContent_userToken("stale");
		click(main, R.id.zyz_allactive);
		AllActiveActivity all = follow(main, AllActiveActivity.class);
		final ListView list = ((PullToRefreshView) all.findViewById(R.id.allActiveListView)).getRefreshableView();
		// Waits until at least three rows exist, so that row 2 can be built.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		list.getAdapter().getView(2, null, list).findViewById(R.id.allactive_join).performClick();// 102
		// The join button opens a confirmation dialog; pressing its positive button sends the
		// request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> "token验证失败".equals(ShadowToast.getTextOfLatestToast()));
		// Activity index 1 must still have an empty member list, because the refused request added
		// nobody.
		assertTrue(state().getJSONArray("activities").getJSONObject(1).getJSONArray("members").toString().equals("[]"));
	}
}
