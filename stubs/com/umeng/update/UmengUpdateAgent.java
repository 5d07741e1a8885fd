package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng update SDK: there is no update server here, so a check only logs.
 */
public class UmengUpdateAgent {

	private static final String TAG = "UmengUpdateAgent";

	public static void update(Context context) {
		Log.i(TAG, "update check: no update server");
	}

	public static void forceUpdate(Context context) {
		Log.i(TAG, "forced update check: no update server");
	}
}
