/*
 * Logs in as each identity and checks which main menu appears, which inputs are refused with a
 * toast before or after the back end answers, and that points exchange demands a volunteer login
 * before landing on the goods page. Logins answer on background threads. The tests therefore wait
 * for a finishing screen or a toast, then use `answered` to drain the main looper so that any
 * duplicate answer would show up as an extra screen or toast.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.velsania.android.zhiyuanzhe.login.LandingActivity;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.personal.GoodsList;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	@Test
	public void eachIdentityGetsItsMenu() throws Exception {
		// `menus[i]` is the view that only USERS[i]'s menu holds. The inner loop expects just the
		// matching entry to exist, so for i 1 only `td_center_activities` is found.
		int[] menus = { R.id.zyz_myInfo, R.id.td_center_activities, R.id.zz_center_record, R.id.base_center_activities };
		for (int i = 0; i < USERS.length; i++) {
			LandingActivity landing = login(USERS[i], "123456", CARDS[i]);
			await(() -> landing.isFinishing());
			MainActivity main = follow(landing, MainActivity.class);
			answered();
			// `follow` already took the started `MainActivity`, so any further started screen
			// means a second answer was handled.
			assertNull("one answer starts one screen", shadowOf(landing).getNextStartedActivity());
			for (int j = 0; j < menus.length; j++) {
				assertEquals(USERS[i] + " menu " + j, i == j, main.findViewById(menus[j]) != null);
			}
		}
	}

	/** Waits until every login thread has ended, then handles what they sent. */
	private static void answered() throws Exception {
		await(() -> threadsEnded(LandingActivity.class));
		// Idling the main looper runs the messages the ended threads posted, so their effects can
		// be asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refusalsStartNothing() throws Exception {
		// An empty name and an empty password are refused on the spot, so their toasts are read
		// without waiting.
		LandingActivity landing = login("", "123456", R.id.landing_card_rela03);
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		submitLogin(landing, "zyz1", "", R.id.landing_card_rela03);
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		// Counted after the local refusals, so only the two back-end refusals are measured.
		int toasts = ShadowToast.shownToastCount();
		submitLogin(landing, "zyz1", "bad", R.id.landing_card_rela03);
		await(() -> "登录失败，用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
		submitLogin(landing, "zyz1", "123456", R.id.landing_card_rela02);
		// zyz1 logs in with card rela03 elsewhere, so choosing rela02 must be refused as the wrong
		// role.
		await(() -> "登录失败，用户权限选择错误！".equals(ShadowToast.getTextOfLatestToast()));
		answered();
		// Exactly two more toasts means neither back-end refusal was shown twice.
		assertEquals("each refusal shows once", toasts + 2, ShadowToast.shownToastCount());
		assertNull(shadowOf(landing).getNextStartedActivity());
		assertFalse(landing.isFinishing());
	}

	@Test
	public void pointsExchangeNeedsVolunteerAndOpensGoods() throws Exception {
		HomeActivity home = start(HomeActivity.class, new Intent(Intent.ACTION_MAIN));
		click(home, R.id.home_jifendh);
		LandingActivity landing = follow(home, LandingActivity.class);
		submitLogin(landing, "td1", "123456", R.id.landing_card_rela02);
		// This refusal is read at once, before any waiting, so it comes from the screen itself.
		assertEquals("积分兑换必须以志愿者身份登录", ShadowToast.getTextOfLatestToast());
		submitLogin(landing, "zyz1", "123456", R.id.landing_card_rela03);
		await(() -> landing.isFinishing());
		GoodsList goods = follow(landing, GoodsList.class);
		String userToken = new MySharedPreferences(goods).getSharedPreferencesContent_userToken();
		assertNotNull(userToken);
		// The expected token is the MD5 of uid 1001 followed by the stored user token, written as
		// 32 lowercase hex digits with `%032x` keeping leading zeros.
		String token = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(("1001" + userToken).getBytes("UTF-8"))));
		assertEquals("https://api.volunteer.example/api/goods_forward.jsp?state=1&uid=1001&f=goods&token=" + token,
				shadowOf((WebView) goods.findViewById(R.id.goods_webview)).getLastLoadedUrl());
	}
}
