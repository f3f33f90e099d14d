package com.velsania.android.zhiyuanzhe.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;

import java.util.List;

public class Dialogdpter extends BaseAdapter {
	private Context context;
	private List<AreaModel> list;

	public Dialogdpter(Context context, List<AreaModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_single, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.item_single_tv);
		tv.setText(list.get(position).getRankName());
		return convertView;
	}
}
