/*
 * Exercises the all-activities screen against the local back end: paging, the area, date and
 * organisation filters, opening a row, and joining. Expected rows are computed from the server's
 * own state through names, so each test states activity ids rather than titles. Anything that
 * waits on network answers goes through await, which keeps running the main looper until the list
 * shows exactly the wanted titles in order.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velsania.android.zhiyuanzhe.activities.ActivitiesDetailActivity;
import com.velsania.android.zhiyuanzhe.activities.AllActiveActivity;
import com.velsania.android.zhiyuanzhe.login.LandingActivity;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.personal.Active;
import com.velsania.android.zhiyuanzhe.util.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AllActiveTest extends AppTest {

	/**
	 * Titles come back in the order of ids, not the server's order. An id with no activity adds
	 * nothing, so the comparison then keeps failing instead of throwing.
	 */
	private static List<String> names(String... ids) throws Exception {
		JSONArray acts = state().getJSONArray("activities");
		List<String> out = new ArrayList<String>();
		for (String id : ids) {
			for (int i = 0; i < acts.length(); i++) {
				if (acts.getJSONObject(i).getString("actId").equals(id)) {
					out.add(acts.getJSONObject(i).getString("cname"));
				}
			}
		}
		return out;
	}

	private static ListView list(Activity a) {
		// The activities sit in the inner ListView of the pull-to-refresh wrapper; rows, join and
		// expect all work on that view.
		return ((PullToRefreshView) a.findViewById(R.id.allActiveListView)).getRefreshableView();
	}

	private static void expect(final ListView lv, String... ids) throws Exception {
		final List<String> want = names(ids);
		// The comparison is exact and ordered, so any extra or missing row keeps the wait going
		// until the time limit.
		await(() -> rows(lv, R.id.allactive_title_item).equals(want));
	}

	private static AllActiveActivity openFromLauncher() throws Exception {
		HomeActivity home = start(HomeActivity.class, new Intent(Intent.ACTION_MAIN));
		click(home, R.id.home_allactive);
		AllActiveActivity all = follow(home, AllActiveActivity.class);
		// The first page holds three activities.
		expect(list(all), "101", "102", "103");
		return all;
	}

	/** Opens the filter dialog and picks the row with that label, once the dialog's list holds it. */
	private static void pick(final Activity a, final int opener, final String label) throws Exception {
		// The filter options arrive asynchronously. Each try opens the dialog, and if the label is
		// missing it dismisses that dialog so the next try opens a fresh one.
		await(() -> {
			click(a, opener);
			Dialog d = ShadowDialog.getLatestDialog();
			ListView lv = (ListView) d.findViewById(R.id.eare_lv);
			int i = rows(lv, R.id.item_single_tv).indexOf(label);
			if (i < 0) {
				d.dismiss();
			} else {
				lv.performItemClick(null, i, i);
			}
			return i >= 0;
		});
	}

	private static void join(ListView lv, int row) {
		// row counts data rows from 0; adapter position row + 1 skips one leading header, the same
		// offset by which position 2 opens activity 102 below.
		lv.getAdapter().getView(row + 1, null, lv).findViewById(R.id.allactive_join).performClick();
	}

	@Test
	public void listPagesAndFilters() throws Exception {
		AllActiveActivity all = openFromLauncher();
		PullToRefreshView view = (PullToRefreshView) all.findViewById(R.id.allActiveListView);
		ListView lv = list(all);
		// Each pull-up adds one page, giving three, then six, then seven rows; the third pull
		// finds nothing more and the list falls back to pull-from-start only.
		all.onPullUpToRefresh(view);
		expect(lv, "101", "102", "103", "104", "105", "106");
		all.onPullUpToRefresh(view);
		expect(lv, "101", "102", "103", "104", "105", "106", "107");
		all.onPullUpToRefresh(view);
		await(() -> view.getMode() == Mode.PULL_FROM_START);

		// a new first page lets the pull-up load again
		pick(all, R.id.allActiveEare, "东湖区");
		expect(lv, "101", "103", "106");
		assertEquals(Mode.BOTH, view.getMode());
		assertEquals("东湖区", ((TextView) all.findViewById(R.id.allactive_areatv)).getText().toString());
		click(all, R.id.allActiveEare);
		// The eareAll entry clears the area filter: the unfiltered first page returns and the
		// label reads 全部.
		ShadowDialog.getLatestDialog().findViewById(R.id.eareAll).performClick();
		expect(lv, "101", "102", "103");
		assertEquals("全部", ((TextView) all.findViewById(R.id.allactive_areatv)).getText().toString());

		click(all, R.id.allActiveTime);
		Dialog d = ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.datepicker)).updateDate(2026, 5, 1);
		d.findViewById(R.id.datepicker_ok).performClick();
		expect(lv, "102", "105", "106");
		assertEquals("2026年", ((TextView) all.findViewById(R.id.allactivetimetv)).getText().toString());

		// The organisation filter keeps the date filter, so both apply and only 102 and 105
		// remain.
		pick(all, R.id.allActive, "环境保护");
		expect(lv, "102", "105");
		assertEquals("环境保护", ((TextView) all.findViewById(R.id.allactivezuzhitv)).getText().toString());
	}

	@Test
	public void rowOpensItsDetail() throws Exception {
		AllActiveActivity all = openFromLauncher();
		ListView lv = list(all);
		// Position 2 is the second activity, 102, after the one header.
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		ActivitiesDetailActivity detail = follow(all, ActivitiesDetailActivity.class);
		// The detail screen receives the row's Active as the model extra and shows its title.
		assertEquals("102", ((Active) detail.getIntent().getSerializableExtra("model")).getActId());
		assertEquals(names("102").get(0),
				((TextView) detail.findViewById(R.id.activitiesdatail_rela01_title)).getText().toString());
	}

	@Test
	public void loggedOutJoinOpensLogin() throws Exception {
		AllActiveActivity all = openFromLauncher();
		// Without a login, join asks for no confirmation and opens the login screen instead.
		join(list(all), 0);
		follow(all, LandingActivity.class);
	}

	/**
	 * Finds the allowShow value the server stored for one member of one activity; null when the
	 * activity or the member is absent.
	 */
	private static String allowShow(String actId, String uid) throws Exception {
		JSONArray acts = state().getJSONArray("activities");
		for (int i = 0; i < acts.length(); i++) {
			if (acts.getJSONObject(i).getString("actId").equals(actId)) {
				JSONArray m = acts.getJSONObject(i).getJSONArray("members");
				for (int j = 0; j < m.length(); j++) {
					if (m.getJSONObject(j).getString("uid").equals(uid)) {
						return m.getJSONObject(j).getString("allowShow");
					}
				}
			}
		}
		return null;
	}

	private static void joinAndConfirm(ListView lv, int row, boolean anonymous, final String toast) throws Exception {
		// Reset so that a toast from an earlier join cannot satisfy the wait.
		ShadowToast.reset();
		join(lv, row);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) d.findViewById(R.id.myattend_checkbox)).setChecked(anonymous);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void volunteerJoinsNamedAndAnonymously() throws Exception {
		// zyz2 logs in with the volunteer card; its member id is 1002, as the allowShow lookups
		// below show.
		MainActivity main = loginMain("zyz2", R.id.landing_card_rela03);
		click(main, R.id.zyz_allactive);
		AllActiveActivity all = follow(main, AllActiveActivity.class);
		ListView lv = list(all);
		expect(lv, "101", "102", "103");
		// Rows 1 and 2 are activities 102 and 103: a named join stores allowShow 1, an anonymous
		// one stores -1.
		joinAndConfirm(lv, 1, false, "报名成功");
		joinAndConfirm(lv, 2, true, "报名成功");
		assertEquals("1", allowShow("102", "1002"));
		assertEquals("-1", allowShow("103", "1002"));
		// Joining 102 a second time is refused with the already-joined toast.
		joinAndConfirm(lv, 1, false, "您已报名该活动");
	}
}
