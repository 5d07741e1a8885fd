/*
 * Application subclass whose onCreate does nothing beyond the superclass call.
 */
package com.lorbevel.jft;

import android.app.Application;

import com.umeng.message.PushAgent;

public class DemoApplication extends Application {

	
	private PushAgent mPushAgent;
	private static final String TAG = DemoApplication.class.getName();
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
