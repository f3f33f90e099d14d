/*
 * Adapts a list of JoinPeopleModle to grid cells showing each person's avatar, name and sign-in
 * state, plus a per-cell selection mark. The selection flags live in mImage_bs, one per position,
 * and changeState toggles them. getView reads these flags together with the person data each time
 * a cell is drawn, reusing cell views through ViewHolder tags.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsania.android.library.zq.BitmapTool;
import com.velsania.android.library.zq.RoundImageView;
import com.velsania.android.zhiyuanzhe.R;

import java.util.List;
import java.util.Vector;

/**
 * 报名
 */

public class GridViewAdapter extends BaseAdapter {
	/**
	 * Selection flag per position, all false at first; it is sized once in the constructor, so the
	 * list must not grow afterwards or getView would read past its end.
	 */
	private Vector<Boolean> mImage_bs = new Vector<Boolean>();
	private Context context;
	private List<JoinPeopleModle> list;
	private boolean isBase = false;

	/**
	 * isBase true hides the sign-state text in every cell. The list must be non-null here because
	 * its size is read.
	 */
	public GridViewAdapter(Context context, List<JoinPeopleModle> list,
			boolean isBase) {
		this.context = context;
		this.list = list;
		this.isBase = isBase;
		for (int i = 0; i < list.size(); i++) {
			mImage_bs.add(false); // 初始化图片选择状态
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list this returns the boxed Integer 0 rather than an item.
		return list == null ? 0 : list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches child views only for a new cell; recycled cells reuse the holder
		// stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.actdetail_item, null);
			holder.actdetail_rela = (RelativeLayout) convertView
					.findViewById(R.id.actdetail_rela);
			holder.actdetail_item_iv = (RoundImageView) convertView
					.findViewById(R.id.actdetail_item_iv);
			holder.actdetail_item_signins = (ImageView) convertView
					.findViewById(R.id.actdetail_item_signin);
			holder.actdetail_item_signout = (TextView) convertView
					.findViewById(R.id.actdetail_item_signout);
			holder.actdetail_item_name = (TextView) convertView
					.findViewById(R.id.actdetail_item_name);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		if (isBase) {
			holder.actdetail_item_signout.setVisibility(View.GONE);
		} else {
			holder.actdetail_item_signout.setVisibility(View.VISIBLE);
		}
		if (list.get(position).getBitmap() != null) {
			holder.actdetail_item_iv.setImageBitmap(BitmapTool
					.screenShot(list.get(position).getBitmap()));
		} else {
			holder.actdetail_item_iv.setImageDrawable(null);
		}
		if (mImage_bs.get(position)) {
			holder.actdetail_item_signins.setVisibility(View.VISIBLE);
		} else {
			holder.actdetail_item_signins.setVisibility(View.GONE);
		}
		// allShow "1" shows the real name and "-1" shows the anonymous label; any other value sets
		// no text, so a recycled cell keeps its previous name.
		if (list.get(position).getAllShow().equals("1")) {
			holder.actdetail_item_name.setText(list.get(position).getCname());
			holder.actdetail_item_name.setTextColor(context.getResources()
					.getColor(R.color.gridviewname));
		} else if (list.get(position).getAllShow().equals("-1")) {
			holder.actdetail_item_name.setText("匿名");
			holder.actdetail_item_name.setTextColor(context.getResources()
					.getColor(R.color.gridviewname));
		}
		String sigonIn = list.get(position).getHasSignIn();
		String sigonOut = list.get(position).getHasSignOut();
		// Sign-out wins over sign-in: with both flags "1" the cell reads 已签出, and with neither the
		// text is cleared.
		if (sigonOut != null && sigonOut.equals("1")) {
			holder.actdetail_item_signout.setText("已签出");
			holder.actdetail_item_signout.setTextColor(context.getResources()
					.getColor(R.color.gridviewname));
		} else if (sigonIn != null && sigonIn.equals("1")) {
			holder.actdetail_item_signout.setText("已签入");
			holder.actdetail_item_signout.setTextColor(context.getResources()
					.getColor(R.color.gridviewsign));
		} else {
			holder.actdetail_item_signout.setText("");
		}
		return convertView;
	}

	public class ViewHolder {
		private RelativeLayout actdetail_rela;
		private RoundImageView actdetail_item_iv;
		private ImageView actdetail_item_signins;
		private TextView actdetail_item_signout;
		private TextView actdetail_item_name;
	}

	/**
	 * Flips the mark at position, redraws the grid and returns the new state, e.g. a false mark
	 * becomes true and true is returned.
	 */
	public boolean changeState(int position) {
		mImage_bs.set(position, !mImage_bs.get(position));
		this.notifyDataSetChanged();
		return mImage_bs.get(position);
	}

}
