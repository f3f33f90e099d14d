/*
 * Lists every activity saved in the local FinalDb "active" table under the title "我的收藏", with the
 * collect icon of the shared list layout hidden. init runs from both onCreate and onResume, so the
 * rows are re-read each time the screen returns to the front. Tapping a row hands that Active to
 * MoreActivity with type false, and the back icon finishes.
 */
package com.velsania.android.zhiyuanzhe.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.android.zhiyuanzhe.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class ActCollectActivity extends Activity {
	private ListView lv_list;
	private ImageView but_back, actlist_collect;
	private TextView activities_list_tv;
	/**
	 * Rows from the latest database read; the click handler indexes this same list by position, so
	 * it must be the list given to the adapter.
	 */
	private List<Active> model_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		init();

	}

	private void init() {
		but_back = (ImageView) findViewById(R.id.but_back);
		lv_list = (ListView) findViewById(R.id.lv_list);
		actlist_collect = (ImageView) findViewById(R.id.actlist_collect);
		actlist_collect.setVisibility(View.GONE);
		activities_list_tv = (TextView) findViewById(R.id.activities_list_tv);
		activities_list_tv.setText("我的收藏");
		model_list = getCollect();

		if (model_list != null) {
			listAdapter adpter = new listAdapter(ActCollectActivity.this,
					model_list);
			lv_list.setAdapter(adpter);

		}

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 启动activity
				Intent intent = new Intent(ActCollectActivity.this,
						MoreActivity.class);

				intent.putExtra("act", model_list.get(position));
				// false makes MoreActivity's collect button remove the saved row instead of saving
				// it.
				intent.putExtra("type", false);
				startActivity(intent);

			}
		});

		but_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Opens FinalDb on this context and returns findAll's rows; the empty list built first is
	 * discarded.
	 */
	private List<Active> getCollect() {
		List<Active> model_db = new ArrayList<Active>();
		FinalDb finalDb = FinalDb.create(this);
		model_db = finalDb.findAll(Active.class);
		return model_db;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-running init re-reads the table, so an entry removed in MoreActivity is gone on
		// return.
		init();
	}
}
