/*
 * Exercises the all-teams screen: paging, the area filter, and joining while logged out and as a
 * volunteer. Expected rows are built from the server's state as the name label the list shows and
 * are compared in order once the main looper has run. list also waits for the first page, so every
 * caller starts from a filled list.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.activities.AllTeamActivity;
import com.velsania.android.zhiyuanzhe.login.LandingActivity;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.util.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AllTeamTest extends AppTest {

	private static JSONObject team(String id) throws Exception {
		JSONArray teams = state().getJSONArray("teams");
		for (int i = 0; i < teams.length(); i++) {
			if (teams.getJSONObject(i).getString("teamId").equals(id)) {
				return teams.getJSONObject(i);
			}
		}
		return null;
	}

	private static void expect(final ListView lv, String... ids) throws Exception {
		final List<String> want = new ArrayList<String>();
		for (String id : ids) {
			// Each row's label is the fixed prefix 团队名称： followed by the team's cname from the
			// server.
			want.add("团队名称：" + team(id).getString("cname"));
		}
		await(() -> rows(lv, R.id.allteam_name_item).equals(want));
	}

	private static ListView list(Activity a) throws Exception {
		ListView lv = ((PullToRefreshView) a.findViewById(R.id.allTeamListView)).getRefreshableView();
		// Waiting here means every caller starts from the first page of 201, 202 and 203.
		expect(lv, "201", "202", "203");
		return lv;
	}

	private static AllTeamActivity openFromLauncher() {
		HomeActivity home = start(HomeActivity.class, new Intent(Intent.ACTION_MAIN));
		click(home, R.id.home_allteam);
		return follow(home, AllTeamActivity.class);
	}

	private static void join(ListView lv, int row) {
		// row + 1 skips one leading header, as in the activity list.
		lv.getAdapter().getView(row + 1, null, lv).findViewById(R.id.allteam_add).performClick();
	}

	@Test
	public void listPagesAndFiltersByArea() throws Exception {
		// a pull-up before the first answer has nothing to go on from
		hold(true);
		final AllTeamActivity all = openFromLauncher();
		all.onPullUpToRefresh((PullToRefreshView) all.findViewById(R.id.allTeamListView));
		hold(false);
		ListView lv = list(all);
		// One pull-up after the first page adds 204 and 205.
		all.onPullUpToRefresh((PullToRefreshView) all.findViewById(R.id.allTeamListView));
		expect(lv, "201", "202", "203", "204", "205");
		// the area list may still be on its way: reopen the dialog until it holds 东湖区
		await(() -> {
			click(all, R.id.allTeam_area);
			Dialog d = ShadowDialog.getLatestDialog();
			ListView areas = (ListView) d.findViewById(R.id.eare_lv);
			int i = rows(areas, R.id.item_single_tv).indexOf("东湖区");
			if (i < 0) {
				d.dismiss();
			} else {
				areas.performItemClick(null, i, i);
			}
			return i >= 0;
		});
		// The area filter restarts from a filtered first page.
		expect(lv, "201", "203", "205");
		assertEquals("东湖区", ((TextView) all.findViewById(R.id.allteam_areatv)).getText().toString());
	}

	@Test
	public void loggedOutJoinOpensLogin() throws Exception {
		AllTeamActivity all = openFromLauncher();
		join(list(all), 0);
		follow(all, LandingActivity.class);
	}

	@Test
	public void volunteerJoinsTeam() throws Exception {
		MainActivity main = loginMain("zyz1", R.id.landing_card_rela03);
		click(main, R.id.zyz_allteam);
		AllTeamActivity all = follow(main, AllTeamActivity.class);
		// Row 1 is team 202; confirming the dialog sends the join request.
		join(list(all), 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> "申请加入成功".equals(ShadowToast.getTextOfLatestToast()));
		// Afterwards the server holds exactly one member of 202: user 1001, which is zyz1, with
		// allowShow 1.
		JSONArray members = team("202").getJSONArray("members");
		assertEquals(1, members.length());
		assertEquals("1001", members.getJSONObject(0).getString("uid"));
		assertEquals("1", members.getJSONObject(0).getString("allowShow"));
	}
}
