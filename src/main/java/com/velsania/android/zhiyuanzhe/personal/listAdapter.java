/*
 * Adapter for the activity ListView that PersonalActivity fills; each row shows the Active's logo,
 * name and begin date. Rows are reused when the ListView passes a convertView. The view lookups
 * and binding still run on every call, so a reused row shows the current item.
 */
package com.velsania.android.zhiyuanzhe.personal;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class listAdapter extends BaseAdapter {

	
	private Context c;
	private List<Active> list ;
	
	public listAdapter(Context c, List<Active> list) {
		this.c = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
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
		View v = convertView;
		if( convertView != null){
			v = convertView;
		}else{
			v = LayoutInflater.from(c).inflate(R.layout.list_item, null);
		}
		// 复用的视图也要重新绑定当前项的数据
		ImageView left = (ImageView) v.findViewById(R.id.iv_left);
		// A new FinalBitmap is created on each call and loads the logo URL into iv_left.
		FinalBitmap finalBitmap=FinalBitmap.create(c);
		finalBitmap.display(left, list.get(position).getLogoUrl());
		TextView title = (TextView) v.findViewById(R.id.tv_title_item);
		TextView context = (TextView) v.findViewById(R.id.tv_context_item);
		Log.e("cnaem", list.get(position).getCname()+"");
		title.setText(list.get(position).getCname());
		// The begin date is shown as the raw server text, not the parsed Date that
		// PersonalActivity sorts by.
		context.setText(list.get(position).getBeginDate());
		return v;
	}

}
