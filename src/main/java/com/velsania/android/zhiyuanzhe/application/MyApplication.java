/*
 * Application subclass that stores itself in a static context at startup. The static screen size
 * and ratio fields stay 0 until something assigns them.
 */
package com.velsania.android.zhiyuanzhe.application;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
	public static Context context;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static float pro;
	public static float pro_height;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}
}
