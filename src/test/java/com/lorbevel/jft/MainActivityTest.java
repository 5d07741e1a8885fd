/*
 * Tests the main screen's start, tabs, leave dialog and options menu. startMain and idle are also
 * imported by the other test classes. startMain stores isFirstIn as "YES" in "first_pref" before
 * building the activity, so the agreement dialog is skipped. The selected tab is recognised by its
 * text colour together with the pager's current item.
 */
package com.lorbevel.jft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen: the start, the tabs, leaving and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the main screen with the agreement already accepted. */
	static MainActivity startMain() {
		// commit writes synchronously, so onCreate already sees the flag. Without it, the
		// agreement dialog opens, as ContactsTest checks.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.edit().putString("isFirstIn", "YES").commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		// Runs the tasks posted to the main looper, such as dialogs and handler messages, which
		// otherwise wait.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int tabColour(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/**
	 * Checks that the pager is on the given tab and that only that tab's text has the highlight
	 * colour. The other two must be opaque black.
	 */
	private static void assertLit(MainActivity activity, int tab) {
		int[] texts = { R.id.t1, R.id.t2, R.id.t3 };
		assertEquals(tab, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		for (int i = 0; i < 3; i++) {
			assertEquals(i == tab ? 0xff2eb2eb : 0xff000000, tabColour(activity, texts[i]));
		}
	}

	@Test
	public void firstStartSeedsBuiltInNumbersAndLightsFirstTab() {
		MainActivity activity = startMain();
		SharedPreferences tel = activity.getSharedPreferences("telinfo", Context.MODE_PRIVATE);
		String[] names = activity.getResources().getStringArray(R.array.jinyjitelname);
		String[] nums = activity.getResources().getStringArray(R.array.jinyjitelnum);
		// On first start the built-in arrays are seeded joined with "|"; for example, names a and
		// b become "a|b".
		assertEquals(String.join("|", names), tel.getString("telname", null));
		assertEquals(String.join("|", nums), tel.getString("telnum", null));
		// The main pager always holds exactly three pages.
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertLit(activity, 0);
	}

	@Test
	public void tabTapAndSwipeMovePagerAndLightTab() {
		MainActivity activity = startMain();
		// Tapping the third tab moves the pager to index 2. Moving the pager directly to 1
		// relights tab 1, so the highlight follows page changes and not only taps.
		activity.findViewById(R.id.id_tab_xinxi).performClick();
		assertLit(activity, 2);
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		assertLit(activity, 1);
	}

	@Test
	public void backAsksToLeave() {
		MainActivity activity = startMain();
		// Back is consumed (the call returns true) and opens the leave dialog. Its negative button
		// keeps the activity running.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		// The Up item goes through the same dialog, and its positive button finishes.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only the activity
	 * started by this click.
	 */
	private static Intent menuStarts(MainActivity activity, int item) {
		shadowOf(activity).clickMenuItem(item);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		MainActivity activity = startMain();
		assertEquals(Qcode.class.getName(), menuStarts(activity, R.id.menu_2d).getComponent().getClassName());
		assertEquals(PushMessage.class.getName(), menuStarts(activity, R.id.pushinfo).getComponent().getClassName());

		// The safety and system items both open Sysinfo. Its "one" extra selects which title
		// Sysinfo shows.
		Intent safe = menuStarts(activity, R.id.menu_safe);
		assertEquals("menu_safe", safe.getStringExtra("one"));
		Sysinfo sysinfo = Robolectric.buildActivity(Sysinfo.class, safe).setup().get();
		assertEquals("APP申请系统权限说明", ((TextView) sysinfo.findViewById(R.id.sysinfotitle)).getText().toString());

		Intent system = menuStarts(activity, R.id.menu_system);
		assertEquals("menu_system", system.getStringExtra("one"));
		sysinfo = Robolectric.buildActivity(Sysinfo.class, system).setup().get();
		assertEquals("关于", ((TextView) sysinfo.findViewById(R.id.sysinfotitle)).getText().toString());
	}
}
