/*
 * Turns each NewsList_Model into a row showing its title, summary and dateline. It keeps the
 * caller's list by reference, so rows the activity adds show up after notifyDataSetChanged. Every
 * getView call inflates and fills a new row view.
 */
package com.velsania.android.zhiyuanzhe.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;

import java.util.List;

public class NewsList_Adapter extends BaseAdapter{
	private Context context;

	private int screenW;//屏幕宽度
	private int imgsizeW;
	private int imgsizeH;
	private String listtype ;//新闻格式类型
	private String [] pic = new String[10];

	public NewsList_Adapter(Context context, List<NewsList_Model> list) {
		super();
		this.context = context;
		this.list = list;
		this.imgsizeW = (screenW - 60) / 3;
		this.imgsizeH = imgsizeW * 3 / 4;
	}

	private List<NewsList_Model> list;
	
	@Override
	public int getCount() {
		// A null list gives zero rows rather than throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// position is not range-checked; an index outside the list throws from list.get.
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids move when rows are inserted before it.
		return position;
	}
	
	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertView2 = null;
		View view = null;
		if (convertView2 != null) {
			view = convertView2;
		} else {
			// Every call takes this branch because convertView2 is always null here; inflating
			// with a null parent means the layout's root size parameters are not applied against
			// the list.
			view = LayoutInflater.from(context).inflate(R.layout.news_item_one, null);
			TextView newsTitle = (TextView) view.findViewById(R.id.news_item_one_title);
			TextView newsAbs = (TextView) view.findViewById(R.id.news_item_one_abs);
			TextView newsDataLine = (TextView) view.findViewById(R.id.news_item_one_dateline);
			newsTitle.setText(list.get(position).getTitle());
			newsAbs.setText(list.get(position).getAbs());
			newsDataLine.setText(list.get(position).getDateline());
			
		}
		return view;
	}
	

}
