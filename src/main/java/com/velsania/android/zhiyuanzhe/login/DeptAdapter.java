/*
 * Spinner adapter that shows each Dept's name in the writeinfo spinner item layout. The id is not
 * displayed but stays on the item for the caller.
 */
package com.velsania.android.zhiyuanzhe.login;

import android.content.Context;

import com.velsania.android.zhiyuanzhe.R;
import com.velsania.android.zhiyuanzhe.util.TextListAdapter;

import java.util.List;

public class DeptAdapter extends TextListAdapter<Dept> {

	public DeptAdapter(Context context, List<Dept> list) {
		super(context, list, R.layout.writeinfo_area_spinner_item, R.id.writeinfo_sp_item_tv);
	}

	@Override
	protected String textOf(Dept item) {
		return item.getDeptName();
	}
}
