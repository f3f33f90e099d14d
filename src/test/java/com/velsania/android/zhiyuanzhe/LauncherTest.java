/*
 * Checks that the package's launcher intent opens `HomeActivity` and that each home entry starts
 * its screen and sets the static flags on `HomeActivity`. Because the flags are shared static
 * state, the click order matters: each later entry is expected to clear the flag of the one before
 * it. For example, `attendActive` goes to 1 and then back to 0 once the team entry is used. The
 * identity-check entry starts the scanner and sets the global capture type to "else".
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.activities.AllActiveActivity;
import com.velsania.android.zhiyuanzhe.activities.AllTeamActivity;
import com.velsania.android.zhiyuanzhe.constant.Constant;
import com.velsania.android.zhiyuanzhe.login.LandingActivity;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.news.NewsActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LauncherTest extends AppTest {

	@Test
	public void launcherShowsItsEntriesAndEachSetsItsFlag() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		HomeActivity home = start(HomeActivity.class, launch);
		assertEquals("积分兑换", ((TextView) home.findViewById(R.id.home_jifendh)).getText().toString());

		click(home, R.id.home_allactive);
		follow(home, AllActiveActivity.class);
		// Only the all-activities entry sets `attendActive` to 1.
		assertEquals(1, HomeActivity.attendActive);
		click(home, R.id.home_allteam);
		follow(home, AllTeamActivity.class);
		// The team entry clears `attendActive` and sets `attendTeam`.
		assertEquals(0, HomeActivity.attendActive);
		assertEquals(1, HomeActivity.attendTeam);
		click(home, R.id.home_jifendh);
		follow(home, LandingActivity.class);
		assertEquals(1, HomeActivity.jifendflag);
		// The points-exchange entry sets `jifendflag` and clears `attendTeam`, even though it
		// opens the same landing screen as the login entry.
		assertEquals(0, HomeActivity.attendTeam);
		click(home, R.id.home_login);
		follow(home, LandingActivity.class);
		// The plain login entry clears the `jifendflag` that the points-exchange entry set.
		assertEquals(0, HomeActivity.jifendflag);
		click(home, R.id.home_news);
		follow(home, NewsActivity.class);
		click(home, R.id.home_sfyz);
		// The scanner is read straight from the next started intent and is not followed.
		assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals("else", Constant.CAPTYPE);
	}
}
