/*
 * Runs the two registration steps from the home screen. Step one creates the account and starts
 * `RegisterActivity` with the new uid. Step two loads the area and education spinners, takes picks
 * from `DiaologActivity`, and submits the profile that the back-end state then holds. The area
 * spinners cascade: each choice loads the next level on a background thread. `settled` therefore
 * waits until the private `count` reaches 3 and those threads have ended. `hold(true)` keeps
 * answers back until `hold(false)`, which lets the test force answers to arrive out of order.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import java.lang.reflect.Field;

import com.velsania.android.zhiyuanzhe.login.Dept;
import com.velsania.android.zhiyuanzhe.login.DiaologActivity;
import com.velsania.android.zhiyuanzhe.login.LandingActivity;
import com.velsania.android.zhiyuanzhe.login.RegistOneActivity;
import com.velsania.android.zhiyuanzhe.login.RegisterActivity;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTest {

	private static RegistOneActivity stepOne() {
		HomeActivity home = start(HomeActivity.class, new Intent(Intent.ACTION_MAIN));
		click(home, R.id.home_login);
		LandingActivity landing = follow(home, LandingActivity.class);
		click(landing, R.id.zhuce_btn);
		return follow(landing, RegistOneActivity.class);
	}

	private static void next(RegistOneActivity one, String name) {
		// Password and mail are fixed, so only the name decides whether step one is refused.
		type(one, R.id.registe1_username_et, name);
		type(one, R.id.registe1_password_et, "pw1");
		type(one, R.id.registe1_youxiang_et, "a@mail.example");
		click(one, R.id.registe_next);
	}

	private static JSONObject user(String name) throws Exception {
		JSONArray users = state().getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (name.equals(users.getJSONObject(i).getString("username"))) {
				return users.getJSONObject(i);
			}
		}
		// Returns null when no user has that name, which turns a missing account into a null
		// dereference in the caller.
		return null;
	}

	private static String dept(Spinner s, int i) {
		// Returns null instead of throwing while the adapter is missing or too short, so it can be
		// polled inside `await`.
		return s.getAdapter() == null || s.getAdapter().getCount() <= i ? null : ((Dept) s.getAdapter().getItem(i)).getDeptName();
	}

	@Test
	public void stepOneCreatesTheAccountAndOpensStepTwo() throws Exception {
		RegistOneActivity one = stepOne();
		next(one, "");
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		next(one, "zyz1");
		// An existing name is refused by the back end, so no next screen may start.
		await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(one).getNextStartedActivity());
		next(one, "newvol");
		await(() -> one.isFinishing());
		Intent two = shadowOf(one).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), two.getComponent().getClassName());
		JSONObject u = user("newvol");
		// Step one stores the account with userType "1" and passes its uId on as the "uid" extra.
		assertEquals("1", u.getString("userType"));
		assertEquals(u.getString("uId"), two.getStringExtra("uid"));
	}

	@Test
	public void stepTwoRefusesEmptyNameThenSubmitsTheProfile() throws Exception {
		RegistOneActivity one = stepOne();
		next(one, "vol2");
		await(() -> one.isFinishing());
		RegisterActivity reg = follow(one, RegisterActivity.class);
		Spinner area1 = reg.findViewById(R.id.register_area1), area2 = reg.findViewById(R.id.register_area2);
		Spinner area3 = reg.findViewById(R.id.register_area3), edu = reg.findViewById(R.id.register_education);
		// The first third-level entry, the education adapter and `settled` together show that the
		// initial cascade has finished.
		await(() -> "东门街道".equals(dept(area3, 0)) && edu.getAdapter() != null && settled(reg));
		assertEquals("江城市", dept(area1, 0));
		assertEquals("临江市", dept(area1, 1));
		// The top level lists 江城市 then 临江市, and the education spinner holds 4 entries.
		assertEquals(4, edu.getAdapter().getCount());
		// a second-level pick answered after a third-level pick still fills the third spinner
		hold(true);
		// Both picks are made while answers are held, so the second-level answer arrives after the
		// third-level pick.
		area2.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		area3.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		hold(false);
		// Once the answers are released, the third spinner must show the list belonging to
		// second-level pick 1.
		await(() -> settled(reg) && "西山街道".equals(dept(area3, 0)));
		// Changing the top level reloads both lower levels down to their first entries.
		area1.setSelection(1);
		await(() -> "城关区".equals(dept(area2, 0)) && "城关街道".equals(dept(area3, 0)));
		// The button then shows each picked label followed by a comma.
		pick(reg, R.id.register_sevice_tc, "医疗救护,");
		pick(reg, R.id.register_times, "周末,");

		int toasts = ShadowToast.shownToastCount();
		// Pressed with an empty name, so the screen must refuse locally before anything is sent.
		click(reg, R.id.regist_commite);
		assertEquals("真实姓名不能为空！", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.register_trueName, "孙八");
		type(reg, R.id.register_shenfenNum_et, "110101199001011234");
		type(reg, R.id.register_telNum, "13800000000");
		type(reg, R.id.register_address, "城关街道1号");
		type(reg, R.id.register_youbian, "100000");
		click(reg, R.id.regist_commite);
		await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// the empty-name press sent nothing: no answer toast of the back end's in between
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		follow(reg, LandingActivity.class);
		JSONObject profile = user("vol2").getJSONObject("profile");
		assertEquals("孙八", profile.getString("trueName"));
		assertEquals("110101199001011234", profile.getString("idNumber"));
		assertEquals("211", profile.getString("deptId"));
		assertEquals("1", profile.getString("sex"));
		assertEquals("1", profile.getString("isExperience"));
		// The first row of the service dialog is stored as ["1"] and the second row of the times
		// dialog as ["2"].
		assertEquals("[\"1\"]", profile.getJSONArray("serviceItemList").toString());
		assertEquals("[\"2\"]", profile.getJSONArray("serviceTime").toString());
	}

	/** The cascade has reached the third spinner and every download thread has ended. */
	private static boolean settled(RegisterActivity reg) throws Exception {
		// Reads the private `count` by reflection, so renaming that field makes `getDeclaredField`
		// throw `NoSuchFieldException` at run time.
		Field count = RegisterActivity.class.getDeclaredField("count");
		count.setAccessible(true);
		return threadsEnded(RegisterActivity.class) && count.getInt(reg) == 3;
	}

	private static void pick(RegisterActivity reg, int button, String shown) throws Exception {
		click(reg, button);
		ShadowActivity.IntentForResult req = next(reg, DiaologActivity.class);
		DiaologActivity dialog = start(DiaologActivity.class, req.intent);
		ViewGroup rows = dialog.findViewById(R.id.dialog_liner);
		// The times dialog is answered with its second row and every other dialog with its first;
		// the wait covers rows being added asynchronously.
		int row = button == R.id.register_times ? 1 : 0;
		await(() -> rows.getChildCount() > row);
		((ViewGroup) rows.getChildAt(row)).getChildAt(0).performClick();
		click(dialog, R.id.dialog_commite);
		// Confirming must finish the dialog before its result is handed back.
		assertTrue(dialog.isFinishing());
		handBack(reg, req, dialog);
		// The result sets the button's text, for example "周末," for the times pick.
		assertEquals(shown, ((Button) reg.findViewById(button)).getText().toString());
	}
}
