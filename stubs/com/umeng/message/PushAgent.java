package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's agent: the push server can't be had here, so its calls do
 * nothing. One agent per application.
 */
public class PushAgent {

	private static PushAgent instance;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
	}

	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> clazz) {
	}
}
