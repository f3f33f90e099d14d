/*
 * Shows the message as a short toast in the given context, from the main thread.
 */
package com.velsania.android.library;

import android.content.Context;
import android.widget.Toast;

public class AndroidUtils {

	public static void showToastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
