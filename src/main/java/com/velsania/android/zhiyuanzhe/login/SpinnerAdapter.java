package com.velsania.android.zhiyuanzhe.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
	private Context context;
	private List<MyType> list;

	public SpinnerAdapter(Context context, List<MyType> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.writeinfo_area_spinner_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.writeinfo_sp_item_tv);
		tv.setText(list.get(position).getName());
		return convertView;
	}
}
