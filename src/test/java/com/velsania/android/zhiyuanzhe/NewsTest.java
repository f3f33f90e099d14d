/*
 * Opens the news list from the home screen and checks paging, the article screen, and how pulls
 * end when there is no data or no network. The list first shows three of the seeded news items. A
 * pull-up appends the rest, and a further pull-up with nothing left switches the list's mode to
 * start-only. The article test reads the HTML handed to the WebView, and the offline test switches
 * connectivity through the shadow `ConnectivityManager`.
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velsania.android.zhiyuanzhe.main.HomeActivity;
import com.velsania.android.zhiyuanzhe.news.NewsActivity;
import com.velsania.android.zhiyuanzhe.news.NewsMoreActivity;
import com.velsania.android.zhiyuanzhe.util.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

	private static NewsActivity openNews() {
		HomeActivity home = start(HomeActivity.class, new Intent(Intent.ACTION_MAIN));
		click(home, R.id.home_news);
		return follow(home, NewsActivity.class);
	}

	@Test
	public void listShowsNewsAndPagesUntilNoMore() throws Exception {
		// Expected titles come from the back-end seed, so the test follows whatever news it holds.
		JSONArray seed = state().getJSONArray("news");
		final List<String> titles = new ArrayList<String>();
		for (int i = 0; i < seed.length(); i++) {
			titles.add(seed.getJSONObject(i).getString("title"));
		}
		final NewsActivity news = openNews();
		final PullToRefreshView view = (PullToRefreshView) news.findViewById(R.id.newsListView);
		final ListView lv = view.getRefreshableView();
		// The first page holds the first three titles, and `pull(view, true)` is the pull-up that
		// must bring in the rest.
		await(() -> rows(lv, R.id.news_item_one_title).equals(titles.subList(0, 3)));
		pull(view, true);
		await(() -> rows(lv, R.id.news_item_one_title).equals(titles));
		// The refresh must end once the data has arrived.
		assertFalse("the pull-up has ended", view.isRefreshing());
		assertEquals(Mode.BOTH, view.getMode());
		// Called directly: with every title shown, another pull-up finds nothing, so the mode
		// falls back to `PULL_FROM_START` and the rows stay as they were.
		news.onPullUpToRefresh(view);
		await(() -> view.getMode() == Mode.PULL_FROM_START);
		assertEquals(titles, rows(lv, R.id.news_item_one_title));
	}

	@Test
	public void rowOpensArticleWithPictureInTemplate() throws Exception {
		NewsActivity news = openNews();
		final ListView lv = ((PullToRefreshView) news.findViewById(R.id.newsListView)).getRefreshableView();
		await(() -> rows(lv, R.id.news_item_one_title).size() == 3);
		// Positions map to news ids here: position 1 opens news "1" and position 3 opens news 3.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		NewsMoreActivity more = follow(news, NewsMoreActivity.class);
		assertEquals("1", more.getIntent().getStringExtra("newsId"));
		final WebView web = (WebView) more.findViewById(R.id.news_xiangxi_webview);
		// The article is filled asynchronously, so the test waits for the `loadDataWithBaseURL`
		// call before reading its data.
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<h2>我市志愿者服务月活动启动</h2>"));
		assertTrue(html.contains("江城日报 2026-03-05 10:00"));
		assertTrue(html.contains("启动仪式。</p><div class='picbox'><div class='pic'><img src='http://news.example/img/news1.png'"));
		// The picture marker must have been replaced by the picbox markup, so none of it remains.
		assertFalse(html.contains("<!--IMG#0-->"));
		// news 3 comes without videos: its answer can't be read, and the screen stays up
		lv.performItemClick(lv.getAdapter().getView(3, null, lv), 3, 3);
		NewsMoreActivity bare = follow(news, NewsMoreActivity.class);
		await(() -> threadsEnded(FinalHttp.class));
		// Waiting for the `FinalHttp` threads and then draining the looper ensures the unreadable
		// answer has been handled before checking that the screen stays up.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(bare.isFinishing());
	}

	@Test
	public void pullsEndWithoutNewsOrNetwork() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// The previous network info is kept so it can be restored after the list opens offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		NewsActivity news = openNews();
		PullToRefreshView view = (PullToRefreshView) news.findViewById(R.id.newsListView);
		// opened offline, so nothing to go on from when the network is back
		shadowOf(cm).setActiveNetworkInfo(online);
		pull(view, true);
		// Even with the network back, this pull-up must end right away instead of staying in the
		// refreshing state.
		assertFalse(view.isRefreshing());
		shadowOf(cm).setActiveNetworkInfo(null);
		// Reset, so that the next toast read can only come from the offline pull-down.
		ShadowToast.reset();
		pull(view, false);
		assertEquals("请检查网络！", ShadowToast.getTextOfLatestToast());
		assertFalse(view.isRefreshing());
	}
}
