/*
 * List adapter for ServiceTypeModel rows. Only the name is shown, in the same single-item layout
 * as Dialogdpter, and the value stays on the model for callers.
 */
package com.velsania.android.zhiyuanzhe.activities;

import android.content.Context;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.TextListAdapter;

import java.util.List;

public class Dialogdpterzuzhi extends TextListAdapter<ServiceTypeModel> {

	public Dialogdpterzuzhi(Context context, List<ServiceTypeModel> list) {
		super(context, list, R.layout.item_single, R.id.item_single_tv);
	}

	@Override
	protected String textOf(ServiceTypeModel item) {
		return item.getName();
	}
}
