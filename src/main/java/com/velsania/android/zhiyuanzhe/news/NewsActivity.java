/*
 * Shows a pull-to-refresh list of news summaries and opens the detail screen for a tapped row.
 * onCreate and a pull-down call DownNewsList, which stores the parsed reply in list and sends
 * handler message 0 to rebuild the adapter. A pull-up calls DownNewsMore, which sends the last
 * shown newsid, keeps the reply in listMore and sends message 1 to append it. Every request branch
 * ends with onRefreshComplete, directly or through the handler, so the pull indicator stops.
 */
package com.velsania.android.zhiyuanzhe.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.IsOrNoNet;
import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.HttpUtils;
import com.velsania.android.zhiyuanzhe.util.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class NewsActivity extends Activity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private ImageView back;
	private ListView listview;
	/**
	 * Rows currently shown; the adapter built by message 0 holds this same object, so rows
	 * appended at message 1 appear after notifyDataSetChanged.
	 */
	private List<NewsList_Model> list;
	/**
	 * Latest page from DownNewsMore; it can be null when the reply cannot be parsed, and the
	 * handler treats null like an empty page.
	 */
	private List<NewsList_Model> listMore;
	private Handler handler;
	private boolean isNetWorkConnected; //检测网络连接
	private NewsList_Adapter adpter ;
	private PullToRefreshView newsListView; //新闻列表下拉刷新
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		//初始化
		init();
		//加载网络数据
		isNetWorkConnected = IsOrNoNet.isNetworkAvailable(NewsActivity.this);
		if(isNetWorkConnected){
			DownNewsList();
		}else {
			AndroidUtils.showToastShort(NewsActivity.this, "请检查网络！");
		}
		//点击事件
		newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2-1 turns the clicked position into a list index, so position 3 reads
				// list.get(2); only indices below list.size() are opened.
				if(arg2-1 !=list.size()	&&arg2-1<list.size()){
					String newsId = list.get(arg2-1).getNewsid();
					Intent intent = new Intent(NewsActivity.this,NewsMoreActivity.class);
					intent.putExtra("newsId", newsId);
					startActivity(intent);	
				}
			}
		});	
	}
	
	private void init() {
		
		list = new ArrayList<NewsList_Model>();
		listMore = new ArrayList<NewsList_Model>();
		
		newsListView = (PullToRefreshView) findViewById(R.id.newsListView);
		listview = newsListView.getRefreshableView();
		// Pull-up loading starts enabled; message 1 switches it off when a page comes back empty
		// or null, and nothing in this class turns it on again, not even a pull-down refresh.
		newsListView.canLoading(true);
		newsListView.setOnRefreshListener2(this);
	
		back = (ImageView) findViewById(R.id.news_back);
		back.setOnClickListener(this);
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == 0){
					// A new adapter is needed because DownNewsList assigns a new list object, and
					// an old adapter would still hold the previous one.
					adpter = new NewsList_Adapter(NewsActivity.this, list);
					newsListView.setAdapter(adpter);
					newsListView.onRefreshComplete();
				} 
				if(msg.what == 1){
					if(listMore!=null&&listMore.size()>0){
						for (int i = 0; i < listMore.size(); i++) {
							list.add(listMore.get(i));
						}
						// adpter already exists here: DownNewsMore only sends a request once list
						// has rows, and list only first gets rows through message 0, which creates
						// the adapter.
						adpter.notifyDataSetChanged();
					}else {
						newsListView.canLoading(false);
					}
					newsListView.onRefreshComplete();
				}
			}
		};
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override//下拉时进行的操作
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isNetWorkConnected = IsOrNoNet.isNetworkAvailable(NewsActivity.this);
		if(isNetWorkConnected){
			DownNewsList();
		}else {
			AndroidUtils.showToastShort(NewsActivity.this, "请检查网络！");
			newsListView.onRefreshComplete();
		}
	}

	@Override//上拉时进行的操作
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isNetWorkConnected = IsOrNoNet.isNetworkAvailable(NewsActivity.this);
		if(isNetWorkConnected){
			DownNewsMore();
		}else {
			AndroidUtils.showToastShort(NewsActivity.this, "请检查网络！");
			newsListView.onRefreshComplete();
		}
	}
	
	/**
	 * 请求新闻列表数据
	 */
	private void DownNewsList(){
		// Where DownNewsMore sends the last shown newsid, this request sends "0" through the same
		// HttpUtils.getNewsList.
		String s = "0";
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = HttpUtils.getNewsList(s);
		finalHttp.post( "http://news.example/Api/News/newslist", params, new AjaxCallBack<Object>() {
		@Override
		public void onSuccess(Object t) {
		super.onSuccess(t);
		String backmore = (String) t;
		if(backmore != null && !backmore.equals("")){
			List<NewsList_Model> got = NewsList_JsonAnalysis.NewsList_JsonAnalysis(backmore);//将字符串解析为列表
			if(got != null){
				// The whole list is replaced, not merged, so a pull-down drops any pages added by
				// earlier pull-ups.
				list = got;
				handler.sendEmptyMessage(0);
			}else {//出错时留着已显示的新闻
				AndroidUtils.showToastShort(NewsActivity.this, "加载失败，请稍后重试！");
				newsListView.onRefreshComplete();
			}
			}else {
				newsListView.onRefreshComplete();
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			newsListView.onRefreshComplete();
		}
		});
	}
	
	/**
	 * 加载更多新闻
	 */
	private void DownNewsMore(){
		if(list.isEmpty()){//还没有新闻可接着加载
			newsListView.onRefreshComplete();
			return;
		}
		// The last row's newsid picks the next page; with 10 rows shown this sends
		// list.get(9).getNewsid().
		String s = list.get(list.size()-1).getNewsid();
		System.out.println(s+"newsid");
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = HttpUtils.getNewsList(s);
		finalHttp.post( "http://news.example/Api/News/newslist", params, new AjaxCallBack<Object>() {
		@Override
		public void onSuccess(Object t) {
		super.onSuccess(t);
		String backmore = (String) t;
		if(backmore != null && !backmore.equals("")){
			// A parse failure stores null here; message 1 then disables loading just as for an
			// empty page.
			listMore = NewsList_JsonAnalysis.NewsList_JsonAnalysis(backmore);
			handler.sendEmptyMessage(1);
			}else {
				newsListView.onRefreshComplete();
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			newsListView.onRefreshComplete();
		}
		});
	}
}
