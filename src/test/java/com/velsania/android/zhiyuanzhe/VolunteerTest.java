/*
 * Drives a volunteer, "zyz1", and a leader through personal screens. myActivities opens the
 * volunteer's activity list and waits for four titles in a fixed order. The tests check that a row
 * opens its detail with the activity and its members, that favouriting adds an activity to the
 * favourites list and removing it empties that list, and that a comment a leader writes on
 * sign-out reaches the volunteer's received comments with its score and activity.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.GridView;

import com.velsania.android.zhiyuanzhe.activities.ActComment;
import com.velsania.android.zhiyuanzhe.activities.ActivitiesActivity;
import com.velsania.android.zhiyuanzhe.activities.ActivitiesDetailActivity;
import com.velsania.android.zhiyuanzhe.main.MainActivity;
import com.velsania.android.zhiyuanzhe.personal.ActCollectActivity;
import com.velsania.android.zhiyuanzhe.personal.Active;
import com.velsania.android.zhiyuanzhe.personal.MoreActivity;
import com.velsania.android.zhiyuanzhe.personal.PersonalActivity;
import com.velsania.android.zhiyuanzhe.personal.PersonalCommentActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class VolunteerTest extends AppTest {

	/**
	 * Reads the text of the child with the given id from every row of a list or grid.
	 */
	private static List<String> rows(Activity a, int list, int id) {
		return rows((AbsListView) a.findViewById(list), id);
	}

	/**
	 * Builds the row's view and clicks it, passing the row as both the position and the id.
	 */
	private static void pick(Activity a, int list, int row) {
		AbsListView lv = (AbsListView) a.findViewById(list);
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
	}

	/**
	 * Logs in as user through the given landing card, clicks the entry button and returns the
	 * activity that click started.
	 */
	private static <T extends Activity> T open(String user, int card, int entry, Class<T> cls) throws Exception {
		MainActivity main = loginMain(user, card);
		click(main, entry);
		return follow(main, cls);
	}

	private static PersonalActivity myActivities() throws Exception {
		// Waits until the four titles appear in this order, so row indices in the tests are fixed:
		// row 2 is activity 101 and row 0 is "助残日集市".
		final PersonalActivity mine = open("zyz1", R.id.landing_card_rela03, R.id.zyz_myactive, PersonalActivity.class);
		await(() -> rows(mine, R.id.lv_list, R.id.tv_title_item)
				.equals(Arrays.asList("助残日集市", "植树护绿", "敬老院陪伴活动", "图书馆整理书籍")));
		return mine;
	}

	@Test
	public void myActivitiesNewestFirstWithTheirMembers() throws Exception {
		PersonalActivity mine = myActivities();
		pick(mine, R.id.lv_list, 2);
		hold(true);
		final MoreActivity more = follow(mine, MoreActivity.class);
		hold(false);
		handledOnce(MoreActivity.class, () -> ((GridView) more.findViewById(R.id.personaldatail_gridview)).getAdapter());
		assertEquals("101", ((Active) more.getIntent().getSerializableExtra("act")).getActId());
		// "type" is true when the detail is opened from my activities; when it is opened from
		// favourites it is false.
		assertTrue(more.getIntent().getBooleanExtra("type", false));
		await(() -> rows(more, R.id.personaldatail_gridview, R.id.actdetail_item_name)
				.equals(Arrays.asList("张三", "匿名")));
	}

	@Test
	public void favouriteIsListedAndRemoved() throws Exception {
		PersonalActivity mine = myActivities();
		pick(mine, R.id.lv_list, 0);
		// The collect button works as a toggle: the first press favourites the activity and the
		// second removes it.
		click(follow(mine, MoreActivity.class), R.id.actdetail_collect);
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		click(mine, R.id.actlist_collect);
		ActCollectActivity collect = follow(mine, ActCollectActivity.class);
		assertEquals(Arrays.asList("助残日集市"), rows(collect, R.id.lv_list, R.id.tv_title_item));
		pick(collect, R.id.lv_list, 0);
		MoreActivity fav = follow(collect, MoreActivity.class);
		assertFalse(fav.getIntent().getBooleanExtra("type", true));
		click(fav, R.id.actdetail_collect);
		assertEquals("取消收藏！", ShadowToast.getTextOfLatestToast());
		// A freshly started favourites screen reads the list again, and after the removal the list
		// is empty.
		ActCollectActivity again = start(ActCollectActivity.class, new Intent());
		assertEquals(0, rows(again, R.id.lv_list, R.id.tv_title_item).size());
	}

	@Test
	public void leadersSignOutCommentReachesVolunteer() throws Exception {
		// A leader signs out "张三" from "敬老院陪伴活动" with a comment, and the volunteer zyz1 must then
		// find that comment among the comments they received.
		final ActivitiesActivity acts = open("td1", R.id.landing_card_rela02, R.id.td_center_activities,
				ActivitiesActivity.class);
		await(() -> rows(acts, R.id.lv_list, R.id.tv_title_item).contains("敬老院陪伴活动"));
		pick(acts, R.id.lv_list, rows(acts, R.id.lv_list, R.id.tv_title_item).indexOf("敬老院陪伴活动"));
		final ActivitiesDetailActivity detail = follow(acts, ActivitiesDetailActivity.class);
		await(() -> rows(detail, R.id.activitiesdatail_gridview, R.id.actdetail_item_name).contains("张三"));
		// Manual mode first, so that ticking a member and pressing sign-out asks for a comment
		// instead of opening the scanner.
		click(detail, R.id.activitiesdatail_line01_cancel);
		pick(detail, R.id.activitiesdatail_gridview,
				rows(detail, R.id.activitiesdatail_gridview, R.id.actdetail_item_name).indexOf("张三"));
		click(detail, R.id.activitiesdatail_line01_signout);
		IntentForResult asked = next(detail, ActComment.class);
		assertEquals(2, asked.requestCode);
		ActComment comment = start(ActComment.class, asked.intent);
		// act_comment_eight leads to the score "分数：80" that the volunteer later sees.
		click(comment, R.id.act_comment_eight);
		type(comment, R.id.act_comment_ed, "服务认真");
		click(comment, R.id.act_comment_btn);
		// Submitting the comment finishes ActComment; its result is then handed back to the detail
		// screen.
		assertTrue(comment.isFinishing());
		handBack(detail, asked, comment);
		await(() -> "签出成功".equals(ShadowToast.getTextOfLatestToast()));

		final PersonalCommentActivity received = open("zyz1", R.id.landing_card_rela03, R.id.zyz_myrecivemsg,
				PersonalCommentActivity.class);
		// The volunteer has exactly one received comment, with this score, text and activity
		// title.
		await(() -> rows(received, R.id.personalComment_list, R.id.personalcomment_item_score)
				.equals(Arrays.asList("分数：80")));
		assertEquals(Arrays.asList("服务认真"), rows(received, R.id.personalComment_list, R.id.personalcomment_item_content));
		assertEquals(Arrays.asList("敬老院陪伴活动"), rows(received, R.id.personalComment_list, R.id.personalcomment_item_tv));
	}
}
