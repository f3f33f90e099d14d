/*
 * List adapter that shows each AreaModel's rank name in the single-item row layout. The base class
 * is given the list, the row layout and that layout's text view id.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.content.Context;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.TextListAdapter;

import java.util.List;

public class Dialogdpter extends TextListAdapter<AreaModel> {

	public Dialogdpter(Context context, List<AreaModel> list) {
		super(context, list, R.layout.item_single, R.id.item_single_tv);
	}

	@Override
	protected String textOf(AreaModel item) {
		return item.getRankName();
	}
}
