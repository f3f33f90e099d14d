/*
 * Checks the entries of the logged-in main menus. My-info opens registration for the current user,
 * welfare and chest card load their web pages with the uid (and a token for the chest card), each
 * identity's exit icon clears the stored login, and the back key closes every screen opened from
 * the menu. Exit and back both ask for confirmation first. `confirm` presses the dialog's positive
 * button and then drains the main looper, so the logout has run before stored values are read.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.velsania.android.zhiyuanzhe.chestcard.ChestcardActivity;
import com.velsania.android.zhiyuanzhe.login.RegisterActivity;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.personal.GoodsList;
import com.velsania.android.zhiyuanzhe.util.MySharedPreferences;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTest {

	private static void confirm() {
		// Always acts on the newest dialog, so it must be called right after the screen that
		// showed it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void myInfoOpensRegistrationForTheLoggedInUser() throws Exception {
		MainActivity main = loginMain("zyz1", R.id.landing_card_rela03);
		click(main, R.id.zyz_myInfo);
		RegisterActivity reg = follow(main, RegisterActivity.class);
		assertEquals("1001", reg.getIntent().getStringExtra("uid"));
	}

	@Test
	public void welfareAndChestCardLoadTheirPages() throws Exception {
		MainActivity main = loginMain("zyz1", R.id.landing_card_rela03);
		click(main, R.id.zyz_myfuli);
		GoodsList goods = follow(main, GoodsList.class);
		// Unlike the chest-card page, the welfare page URL carries no token.
		assertEquals("https://api.volunteer.example/api/goods_forward.jsp?state=1&uid=1001&f=my_goods",
				shadowOf((WebView) goods.findViewById(R.id.goods_webview)).getLastLoadedUrl());
		click(main, R.id.zyz_chestcard);
		ChestcardActivity card = follow(main, ChestcardActivity.class);
		String userToken = new MySharedPreferences(card).getSharedPreferencesContent_userToken();
		// Built by the same rule as at login: MD5 of "1001" plus the stored user token, as 32 hex
		// digits.
		String token = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(("1001" + userToken).getBytes("UTF-8"))));
		WebView web = card.findViewById(R.id.chestcard_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("https://api.volunteer.example/api/chestcard.jsp?uid=1001&token=" + token, url);
		// The test runner loads no real page, so the page-finished callback is called by hand, and
		// the client must then hide the progress view.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, card.findViewById(R.id.chestcard_progress).getVisibility());
	}

	@Test
	public void eachExitIconLogsOutAndOpensHome() throws Exception {
		// `exits[i]` is the exit icon of USERS[i]'s menu, in the same order as `USERS` and
		// `CARDS`.
		int[] exits = { R.id.zyz_exit, R.id.td_exit_iv, R.id.zz_exit_iv, R.id.base_exit_iv };
		for (int i = 0; i < USERS.length; i++) {
			MainActivity main = loginMain(USERS[i], CARDS[i]);
			click(main, exits[i]);
			confirm();
			MySharedPreferences msp = new MySharedPreferences(main);
			// After logout, the stored user id and type read back as empty strings.
			assertEquals(USERS[i], "", msp.getSharedPreferencesContent_userId());
			assertEquals("", msp.getSharedPreferencesContent_type());
			follow(main, HomeActivity.class);
			// The exit both starts `HomeActivity` and finishes the menu.
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void backKeyFinishesEveryRecordedScreen() throws Exception {
		MainActivity main = loginMain("zyz1", R.id.landing_card_rela03);
		click(main, R.id.zyz_jifendh);
		GoodsList goods = follow(main, GoodsList.class);
		// Returning true means the menu consumed the back key and asked for confirmation instead
		// of closing at once.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		confirm();
		// The goods screen started from the menu is finished too, not only the menu itself.
		assertTrue(goods.isFinishing());
		assertTrue(main.isFinishing());
		assertEquals("", new MySharedPreferences(main).getSharedPreferencesContent_userId());
	}
}
