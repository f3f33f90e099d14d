/*
 * Adapter for the comment ListView. Each row shows the activity name, message text, add date and
 * score from one PersonalComment_Model. Rows are recycled through a ViewHolder stored as the
 * view's tag, so findViewById runs only when a row is first inflated.
 */
package com.velsania.android.zhiyuanzhe.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;

import java.util.List;

public class PersonalComment_Adapter extends BaseAdapter {
	private List<PersonalComment_Model> list;
	private Context context;

	public PersonalComment_Adapter(Context context,
			List<PersonalComment_Model> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the ListView shows no rows.
		return list == null ? 0 : list.size();

	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns the Integer 0 instead of a model.
		return list == null ? 0 : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// New rows are inflated and their four TextViews cached. Recycled rows reuse the cached
		// holder, and every row is rebound below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personalcomment_item, null);
			holder.personalcomment_item_tv = (TextView) convertView
					.findViewById(R.id.personalcomment_item_tv);
			holder.personalcomment_item_content = (TextView) convertView
					.findViewById(R.id.personalcomment_item_content);
			holder.personalcomment_item_time = (TextView) convertView
					.findViewById(R.id.personalcomment_item_time);
			holder.personalcomment_item_score = (TextView) convertView
					.findViewById(R.id.personalcomment_item_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.personalcomment_item_tv.setText(list.get(position).getCname());
		holder.personalcomment_item_content.setText(list.get(position).getMsg());
		System.out.println("time==="+list.get(position).getAddDate());
		// The server's addDate text is shown as received, with no reformatting.
		holder.personalcomment_item_time.setText(list.get(position).getAddDate());//时间格式不变
		// The score is shown after the label 分数：, so a score of 90 reads 分数：90.
		holder.personalcomment_item_score.setText("分数："+list.get(position).getScore());
		return convertView;
	}

	public class ViewHolder {
		TextView personalcomment_item_tv, personalcomment_item_content,
				personalcomment_item_time,personalcomment_item_score;
	}

}
