/*
 * Backs a list whose rows each show one piece of text. A subclass supplies textOf, and every row
 * inflates the given layout and writes that text into the view found by textId.
 */
package com.velsania.android.zhiyuanzhe.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 每行只显示一项文字的列表（下拉框、筛选对话框）
 */
public abstract class TextListAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> list;
	private int layout;
	private int textId;

	protected TextListAdapter(Context context, List<T> list, int layout, int textId) {
		this.context = context;
		this.list = list;
		this.layout = layout;
		this.textId = textId;
	}

	protected abstract String textOf(T item);

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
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
		// A recycled row is reused as it is and only its text is reset, so the layout must hold a
		// TextView with id textId.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, null);
		}
		((TextView) convertView.findViewById(textId)).setText(textOf(list.get(position)));
		return convertView;
	}
}
