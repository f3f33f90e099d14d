/*
 * Feeds a list of Active records to an AdapterView, one list_item row each, showing the logo
 * loaded by FinalBitmap from its URL, the name and the begin date. Rows are recycled: getView
 * inflates a row and stores a ViewHolder in the view's tag only when no reusable view is passed
 * in, and otherwise reuses that holder's views.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.personal.Active;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ActivitiesAdapter extends BaseAdapter {
	private Context context;
	private List<Active> list;

	public ActivitiesAdapter(Context context, List<Active> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? 0 : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		if (contentView == null) {

			ViewHolder holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(
					R.layout.list_item, null);

			holder.iv_left = (ImageView) contentView.findViewById(R.id.iv_left);
			holder.tv_title_item = (TextView) contentView
					.findViewById(R.id.tv_title_item);
			holder.tv_context_item = (TextView) contentView
					.findViewById(R.id.tv_context_item);

			contentView.setTag(holder);
		}
		// Both fresh and recycled views carry a holder in their tag, so this cast finds the same
		// three child views either way.
		ViewHolder holder = (ViewHolder) contentView.getTag();

		FinalBitmap fb = FinalBitmap.create(context);
		fb.display(holder.iv_left, list.get(position).getLogoUrl());

		holder.tv_title_item.setText(list.get(position).getCname());
		holder.tv_context_item.setText(list.get(position).getBeginDate());

		return contentView;
	}

	public class ViewHolder {
		ImageView iv_left;
		TextView tv_title_item;
		TextView tv_context_item;
	}
}
