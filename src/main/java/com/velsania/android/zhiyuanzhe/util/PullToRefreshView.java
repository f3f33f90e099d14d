/*
 * Pull-to-refresh list with an optional load-more footer. canLoading turns pulling from the end on
 * or off. onRefreshComplete2 ends a refresh and also hides the footer.
 */
package com.velsania.android.zhiyuanzhe.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velsania.android.zhiyuanzhe.R;

public class PullToRefreshView extends PullToRefreshListView {
	private LinearLayout loadMoreView;

	public PullToRefreshView(Context context) {
		super(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener2(PullToRefreshBase.OnRefreshListener2<ListView> listener) {
		setOnRefreshListener(listener);
	}

	// true：可上拉加载更多
	public void canLoading(boolean can) {
		// BOTH allows pulling from either end, while PULL_FROM_START allows only pull-down
		// refresh.
		setMode(can ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
	}

	public void setFooterViewVisibile(boolean visible) {
		if (loadMoreView == null) {
			// Inflated and added once, on first use, so later calls only change visibility. It is
			// added as a footer that cannot be selected.
			View footer = LayoutInflater.from(getContext()).inflate(R.layout.loadmore, null);
			loadMoreView = (LinearLayout) footer.findViewById(R.id.load_more_view);
			getRefreshableView().addFooterView(footer, null, false);
		}
		loadMoreView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void onRefreshComplete2() {
		onRefreshComplete();
		// If the footer was never shown, this call also inflates and adds it.
		setFooterViewVisibile(false);
	}
}
