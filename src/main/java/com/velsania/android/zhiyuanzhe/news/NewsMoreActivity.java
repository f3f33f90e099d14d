/*
 * Shows one news article in a WebView. init reads the "newsId" extra and, when the network is
 * available, posts it to the detail endpoint, registers the WebView in webViews under that id and
 * configures it. The reply becomes a NewsMore added to list, and handler message 0 renders
 * list.get(0) through showNews. showNews fills an assets HTML template through getShowNewsNewsStr
 * and loads the result. Without a network only a toast appears and nothing loads.
 */
package com.velsania.android.zhiyuanzhe.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.IsOrNoNet;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.AssetsUtil;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.NewsPicVo;
import com.velsania.android.zhiyuanzhe.util.ReflectUtil;
import com.velsania.android.zhiyuanzhe.util.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsMoreActivity extends Activity implements View.OnClickListener{
	private ImageView back;
    private List<NewsMore> list;
	private Handler handler;
	private String newsId;
	/**
	 * showNews looks a view up here by the NewsMore's newsid, which downNewsMore sets from newsId,
	 * so the key stored in init must be the same id.
	 */
	Map<String, WebView> webViews = new HashMap<String, WebView>();
	private WebView news_xiangxi_webview;
	boolean isNetWorkConnected;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_more);
		init();
	}
	private void init(){
		list = new ArrayList<NewsMore>();
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == 0){
					// Always renders element 0; a later entry added to list would not replace the
					// page.
					showNews(list.get(0));//加载数据显示在webview中
					System.out.println(list.get(0)+"数据");
				}
				
			}
		};
		newsId = getIntent().getStringExtra("newsId");
		System.out.println("______" + newsId );
		
		news_xiangxi_webview = (WebView) this.findViewById(R.id.news_xiangxi_webview);
		
		back = (ImageView) findViewById(R.id.newsMore_back);
		back.setOnClickListener(this);
		
		isNetWorkConnected = IsOrNoNet.isNetworkAvailable(NewsMoreActivity.this);
		if(isNetWorkConnected){
			downNewsMore(newsId);//加载网络数据  
			// If this registration were missing, showNews would find no view and load nothing.
			webViews.put(newsId, news_xiangxi_webview);//这步具体网络数据可以放在集合里，只显示当前网页
			setWebViewBaseSetting(newsId);
		}else {
			AndroidUtils.showToastShort(NewsMoreActivity.this, "请检查网络！");
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case  R.id.newsMore_back:
			finish();
			break;

		default:
			break;
		}
	}
	// 设置webview 的基本设置
	private void setWebViewBaseSetting(String newsId) {
		WebView webView = webViews.get(newsId);
		if (webView != null) {
			setWebViewBaseSetting(NewsMoreActivity.this, webView);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public static void setWebViewBaseSetting(Activity context, WebView webView) {
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // preventing Padding space
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		// Pages are fetched fresh each time instead of coming from the WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mDensity = dm.densityDpi;
		// setInitialScale takes a percentage: densityDpi 240 gives 160 percent, and 480 gives 320.
		webView.setInitialScale((int) (mDensity / 1.5));

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets this WebView open tapped links itself instead of passing
				// them to another app.
				return false;
			}
		});
	}
	public static String getShowNewsStr(Context context,NewsMore vo){
		return getShowNewsNewsStr(context, vo);
	}
	/**
	 * 实现新闻详情
	 * NewsMore -- Assets Html模版 -- String -- webview中
	 * 
	 */
	private void showNews(NewsMore vo){
		String content = getShowNewsStr(NewsMoreActivity.this, vo);
		
		WebView webView = webViews.get(vo.getNewsid());
		setWebViewBaseSetting(vo.getNewsid());
		if (webView != null) {
			// The page is given an empty base URL and treated as UTF-8 HTML.
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
		}
	}
	/**
	 * 新闻内容策略
	 */
	public static String getShowNewsNewsStr(Context context, NewsMore vo) {
		// The template's {title}, {body}, {source} and {pubDate} markers are replaced in turn;
		// image markers are whatever ref text each image entry names.
		String content = AssetsUtil.getFromAssets(context, "content_template.html");
		// 标题
		content = StrUtil.replaceAllStr(content, "{title}", vo.getTitle());
        // 正文
		content = StrUtil.replaceAllStr(content, "{body}",vo.getBody());

		// 来源
		String source = vo.getSource();
		if (StrUtil.isNotNull(source)) {
		}
		content = StrUtil.replaceAllStr(content, "{source}", source);
		// 时间
		content = StrUtil.replaceAllStr(content, "{pubDate}", vo.getDateline());
		// 加载图片
		try {
			 // imgs holds a JSON array of objects; for an entry with ref R and src S, every R in
			 // the page becomes a picbox div showing S whose click calls the page's showImage with
			 // S.
			 if(vo.getImgs() != null&&!vo.getImgs().equals("")) {
				JSONArray imagesJson = new JSONArray(vo.getImgs());
				for (int i = 0; i < imagesJson.length(); i++) {
					NewsPicVo newsImageVo = new NewsPicVo();
					JSONObject jsonobject = imagesJson.getJSONObject(i);
					ReflectUtil.json2Vo(newsImageVo, jsonobject);

					String imageHtml = String.format("<div class='picbox'><div class='pic'><img src='%s' onClick=\"showImage('%s',this)\"  /></div></div>", newsImageVo.getSrc(), newsImageVo.getSrc());

					content = StrUtil.replaceAllStr(content, 
							newsImageVo.getRef(), imageHtml);
					System.out.println("news===" + content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return content;
	}
	
	private void downNewsMore(String newsid){
		FinalHttp finalHttp = new FinalHttp();
		// The detail request builds its parameters with the same HttpUtils.getNewsList call the
		// list screen uses, passing the article id.
		AjaxParams params = HttpUtils.getNewsList(newsid);
		finalHttp.post( "http://news.example/Api/News/news", params, new AjaxCallBack<Object>() {
		@Override
		public void onSuccess(Object t) {
		super.onSuccess(t);
		String backmore = (String) t;
		if(backmore != null && !backmore.equals("")){
				JSONObject jsonObject =null;
				try {
					// An unparseable reply leaves jsonObject null; the getString calls then throw
					// and are caught, code stays "", no entry is added and the page stays blank.
					jsonObject = new JSONObject(backmore);
				} catch (Exception e) {
					e.printStackTrace();
				}
				String code = "",result = "";
				try {
					code = jsonObject.getString("code");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					result = jsonObject.getString("result");
				} catch (Exception e) {
					e.printStackTrace();
				}
				JSONObject jsonObject2 = null;
				NewsMore nvo = new NewsMore();
				if (code!=null&&code.equals("0")) {
					try {
						 jsonObject2 =new JSONObject(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// json2Vo fills matching fields, then imgs, videos, source and dateline
						// are read explicitly; if any of these keys is missing, getString throws,
						// the catch skips the add, and no message is sent.
						ReflectUtil.json2Vo(nvo, jsonObject2);//给nvo的属性赋值
						nvo.setImgs(jsonObject2.getString("imgs"));
						nvo.setVideos(jsonObject2.getString("videos"));
						nvo.setSource(jsonObject2.getString("source"));
						nvo.setDateline(jsonObject2.getString("dateline"));
						// The activity's newsId is stored, not the newsid parameter; both hold the
						// same value because init passes newsId, and it must match the webViews
						// key.
						nvo.setNewsid(newsId);
						list.add(nvo);
						handler.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			// A failed request is only logged; the user sees no message and the page stays empty.
			System.out.println("失败errorNo = " + errorNo);
		}
		});
	}
}
