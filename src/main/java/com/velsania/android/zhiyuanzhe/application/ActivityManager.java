/*
 * Process-wide registry of activities that exit can finish all at once.
 */
package com.velsania.android.zhiyuanzhe.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
	private static ActivityManager instance;
	private List<Activity> activityList = new ArrayList<Activity>();

	private ActivityManager() {
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls get one instance.
	 */
	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	/**
	 * There is no duplicate check, so an activity added twice is finished twice.
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	// 关闭所有记录的界面
	public void exit() {
		// The loop runs over a copy and the list is cleared first, so the list can change during
		// the finish calls without disturbing the loop.
		List<Activity> all = new ArrayList<Activity>(activityList);
		activityList.clear();
		for (Activity activity : all) {
			activity.finish();
		}
	}
}
