/*
 * Receives push messages, stores them and posts a notification for each. onMessage parses the
 * "body" extra as JSON into a UMessage and appends its title and text to the "pushinfo"
 * preferences that PushMessage reads. It then builds and shows the notification; initNotify must
 * run before showNotify, because showNotify reuses the builder that initNotify creates. A failure
 * in parsing, storing or notifying is caught and logged, so a bad message is dropped without
 * ending the service.
 */
package com.lorbevel.jft;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.umeng.common.message.Log;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class PushIntentService extends UmengBaseIntentService {

	private static final String TAG = PushIntentService.class.getName();
	NotificationCompat.Builder mBuilder;
	public NotificationManager mNotificationManager;
	/**
	 * A fixed id means each new notification replaces the previous one instead of stacking.
	 */
	int notifyId = 100;

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try {
			String payload = intent.getStringExtra("body");
			UMessage msg = new UMessage(new JSONObject(payload));
			Log.d(TAG, "messageX=" + payload);
			Log.d(TAG, "customX=" + msg.custom);
			Log.d(TAG, "customXX=" + msg.text);
			WriteInfo(context, msg);

			// 显示通知
			initNotify(context, msg);
			showNotify(msg);

		} catch (Exception e) {
			Log.e(TAG, e.getMessage()); // 当解析出错时，记录日志，用于排查问题
		}
	}

	private void initNotify(Context context, UMessage msg) {
		mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setContentTitle(msg.title).setContentText(msg.text)
				.setContentIntent(getDefalutIntent(context, 0))
				.setTicker(msg.title) 
				.setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
				.setOngoing(false).setDefaults(Notification.DEFAULT_VIBRATE)
				.setSmallIcon(R.drawable.notification_large_icon);
	}

	private void showNotify(UMessage msg) {
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder.setContentTitle(msg.title)
		.setContentText(msg.text)
		.setAutoCancel(true);
		mNotificationManager.notify(notifyId, mBuilder.build());
	}

	/**
	 * Tapping the notification opens PushMessage; NEW_TASK is set because the activity is started
	 * from a service context.
	 */
	private PendingIntent getDefalutIntent(Context context, int flags) {
		Intent intent = new Intent(context, PushMessage.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
				intent, flags);
		return pendingIntent;
	}
	
	/**
	 * Three parallel "|"-joined lists share one index. With "T1" stored, a new title "T2" gives
	 * "T1|T2", and rflag grows from "no" to "no|no".
	 */
	private void WriteInfo(Context context, UMessage msg){// 将推送信息追加保存到共享变量
		SharedPreferences mySharedPreferences = context.getSharedPreferences("pushinfo",Context.MODE_PRIVATE);
		String infotitle = mySharedPreferences.getString("infotitle", "");
		String info = mySharedPreferences.getString("info", "");
		String rflag = mySharedPreferences.getString("rflag", "");
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// An empty info means nothing is stored yet, so the first entry is written without a
		// leading separator.
		if ("".equals(info)) {
			editor.putString("infotitle", msg.title);
			editor.putString("info", msg.text);
			editor.putString("rflag", "no");
			editor.commit();
		} else {
			editor.putString("infotitle", infotitle + "|" + msg.title);
			editor.putString("info", info + "|" + msg.text);
			editor.putString("rflag", rflag + "|" + "no");
			editor.commit();
		}
	}
	
	
	
}
