/*
 * Tests how push messages flow. PushIntentService parses a JSON body, appends its title and text
 * to "|"-joined strings in the "pushinfo" preferences and posts a notification. PushMessage lists
 * the stored messages newest first and deletes one or all of them. Some tests write the
 * preferences directly through store, so the list is checked against exact stored strings.
 */
package com.lorbevel.jft;

import static com.lorbevel.jft.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** Push messages: one arrives; the message list. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The same preferences file is written by the service and read by PushMessage.
	 */
	private static SharedPreferences pushinfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pushinfo", Context.MODE_PRIVATE);
	}

	/**
	 * Runs the service's intent handling synchronously, with the JSON in the "body" extra.
	 */
	private static void push(String body) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushIntentService.class)
				.putExtra("body", body);
		Robolectric.buildIntentService(PushIntentService.class, intent).create().handleIntent();
	}

	/**
	 * commit writes synchronously, so the activity built next reads these values.
	 */
	private static void store(String titles, String texts) {
		pushinfo().edit().putString("infotitle", titles).putString("info", texts).commit();
	}

	/**
	 * Each list item is a map keyed "infotitlex" for the title and "infotxtx" for the text.
	 */
	private static String row(ListView list, int position, String key) {
		return (String) ((Map<?, ?>) list.getItemAtPosition(position)).get(key);
	}

	@Test
	public void messagesAreStoredAndNotified() {
		// Messages are appended in arrival order. The extra "custom" field does not change what is
		// stored.
		push("{\"title\":\"停水通知\",\"text\":\"明日8时起停水\",\"custom\":\"a\"}");
		push("{\"title\":\"暴雨预警\",\"text\":\"今晚有暴雨\"}");
		assertEquals("停水通知|暴雨预警", pushinfo().getString("infotitle", null));
		assertEquals("明日8时起停水|今晚有暴雨", pushinfo().getString("info", null));

		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 100 is reused, so after two pushes only one notification exists and it
		// shows the latest message.
		Notification notification = shadowOf(nm).getNotification(100);
		assertEquals(1, shadowOf(nm).size());
		assertEquals("暴雨预警", shadowOf(notification).getContentTitle());
		assertEquals("今晚有暴雨", shadowOf(notification).getContentText());
		// Tapping the notification opens PushMessage.
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(PushMessage.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void badBodyStoresNothing() {
		// A body that is not JSON, and one with a title but no text, both leave the "info" key
		// absent.
		push("不是JSON");
		push("{\"title\":\"无正文\"}");
		assertNull(pushinfo().getString("info", null));
	}

	@Test
	public void listShowsNewestFirstOrEmptyPage() {
		PushMessage empty = Robolectric.buildActivity(PushMessage.class).setup().get();
		// With nothing stored, the page has no list view at all.
		assertNull(empty.findViewById(R.id.infolist));

		store("一|二|三", "甲|乙|丙");
		PushMessage activity = Robolectric.buildActivity(PushMessage.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.infolist);
		assertEquals(3, list.getAdapter().getCount());
		// Storage runs oldest first and the list reverses it, so row 0 is the last stored entry
		// and row 2 the first.
		assertEquals("三", row(list, 0, "infotitlex").trim());
		assertEquals("丙", row(list, 0, "infotxtx").trim());
		assertEquals("一", row(list, 2, "infotitlex").trim());

		// The titles string ends in an empty entry and there are two texts. Two rows still appear,
		// and the newest row shows an empty title beside its own text.
		store("一|", "甲|乙");
		list = (ListView) Robolectric.buildActivity(PushMessage.class).setup().get().findViewById(R.id.infolist);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("", row(list, 0, "infotitlex").trim());
		assertEquals("乙", row(list, 0, "infotxtx").trim());
	}

	@Test
	public void deleteOneKeepsOthersAsReceived() {
		store("一|二|三", "甲|乙|丙");
		PushMessage activity = Robolectric.buildActivity(PushMessage.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.infolist);
		// Row 1 is the middle message. After it is removed, the stored strings keep the remaining
		// two in received order.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("一|三", pushinfo().getString("infotitle", null));
		assertEquals("甲|丙", pushinfo().getString("info", null));

		// Row 0 is now the newest remaining message, so only the first stored message is left.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("一", pushinfo().getString("infotitle", null));
		assertEquals("甲", pushinfo().getString("info", null));
	}

	@Test
	public void menuDeletesAll() {
		store("一|二", "甲|乙");
		PushMessage activity = Robolectric.buildActivity(PushMessage.class).setup().get();
		// Delete all removes both keys, and after the dialog the page shows no list.
		shadowOf(activity).clickMenuItem(R.id.deleteinfo);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(pushinfo().contains("info"));
		assertFalse(pushinfo().contains("infotitle"));
		assertNull(activity.findViewById(R.id.infolist));
	}
}
