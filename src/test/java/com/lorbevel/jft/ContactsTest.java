/*
 * Robolectric tests for the contacts tab of MainActivity: the agreement dialog on first start, the
 * grid of name:number tiles, adding a contact through the dialog behind the last tile, and
 * deleting by long press. The helpers drive the UI the way a user would, calling idle after each
 * step so that posted dialog and save work runs before the asserts. Contacts are stored in the
 * "telinfo" preferences as "|"-joined name and number strings. Most tests start through startMain,
 * which marks the agreement as accepted.
 */
package com.lorbevel.jft;

import static com.lorbevel.jft.MainActivityTest.idle;
import static com.lorbevel.jft.MainActivityTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The contacts tab: the agreement, the contacts grid, adding and deleting. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	/**
	 * Looked up again on every call, because adding a contact leaves a different grid instance in
	 * place; addedContactsShowInOrder checks this.
	 */
	private static GridView grid(MainActivity activity) {
		return (GridView) activity.findViewById(R.id.TelGridView);
	}

	/**
	 * Turns each adapter item, a map, into "telname:telnum" so that order and contents compare as
	 * plain strings. The last tile is the add tile.
	 */
	private static List<String> tiles(MainActivity activity) {
		GridView grid = grid(activity);
		List<String> tiles = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Map<?, ?> tile = (Map<?, ?>) grid.getAdapter().getItem(i);
			tiles.add(tile.get("telname") + ":" + tile.get("telnum"));
		}
		return tiles;
	}

	private static SharedPreferences telinfo(MainActivity activity) {
		return activity.getSharedPreferences("telinfo", Context.MODE_PRIVATE);
	}

	/**
	 * Opens the add dialog from the last tile, fills both fields and confirms. The first idle lets
	 * the dialog show, and the second lets the save and grid refresh finish.
	 */
	private static void add(MainActivity activity, String name, String number) {
		GridView grid = grid(activity);
		// With only the four built-in contacts, count minus 1 is position 4, which is the add
		// tile.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.id_txt_username)).setText(name);
		((EditText) dialog.findViewById(R.id.id_txt_phonenum)).setText(number);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void delete(MainActivity activity, int position) {
		GridView grid = grid(activity);
		// Calls the long-click listener directly with a null view, then confirms the dialog it
		// opens.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, 0);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void agreementShowsUntilAccepted() {
		// Built without startMain, so the first-start flag is not set and the agreement dialog
		// appears.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户协议", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		// A second start after accepting. The latest dialog is still the first one, which proves
		// that no new agreement was shown.
		Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void refusingAgreementFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// The negative button of the agreement finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tileDialsItsNumber() {
		MainActivity activity = startMain();
		// Positions 0 to 3 are the built-in numbers and position 4 is the add tile.
		assertEquals("报警:110", tiles(activity).get(0));
		assertEquals("+:添加", tiles(activity).get(4));
		// Tile 1 opens the dialer with a tel: URI (ACTION_DIAL) rather than placing a call.
		grid(activity).performItemClick(null, 1, 0);
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:119", dial.getDataString());
	}

	@Test
	public void addedContactsShowInOrder() {
		MainActivity activity = startMain();
		GridView before = grid(activity);
		add(activity, "物业", "022-1234");
		add(activity, "家", "13800000000");
		// The grid was rebuilt. The 5 tiles become 7: the two added contacts follow the built-ins
		// in the order added, and the add tile stays last.
		assertNotSame(before, grid(activity));
		List<String> tiles = tiles(activity);
		assertEquals(7, tiles.size());
		assertEquals("物业:022-1234", tiles.get(4));
		assertEquals("家:13800000000", tiles.get(5));
		assertEquals("+:添加", tiles.get(6));
	}

	@Test
	public void emptyFieldIsRefused() {
		MainActivity activity = startMain();
		// Saved beforehand so the test can show that an empty number leaves the stored names
		// untouched.
		String names = telinfo(activity).getString("telname", null);
		add(activity, "物业", "");
		assertEquals("电话名和号码不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(names, telinfo(activity).getString("telname", null));
		assertEquals(5, tiles(activity).size());
	}

	@Test
	public void deleteRemovesOnlyThatAddedContact() {
		MainActivity activity = startMain();
		add(activity, "物业", "1111");
		add(activity, "家", "2222");
		// Position 4 is the first added contact. Deleting it drops exactly its name and number
		// from both strings, and the second added contact moves up to position 4.
		delete(activity, 4);
		assertEquals("报警|火警|急救|交通事故|家", telinfo(activity).getString("telname", null));
		assertEquals("110|119|120|122|2222", telinfo(activity).getString("telnum", null));
		assertEquals("家:2222", tiles(activity).get(4));
		assertEquals(6, tiles(activity).size());
	}

	@Test
	public void builtInContactIsKept() {
		MainActivity activity = startMain();
		// Position 2 holds a built-in number, so deleting it only shows a refusal toast, and
		// storage and tiles stay as they were.
		delete(activity, 2);
		assertEquals("不能删除内置电话", ShadowToast.getTextOfLatestToast());
		assertEquals("报警|火警|急救|交通事故", telinfo(activity).getString("telname", null));
		assertEquals(5, tiles(activity).size());
	}
}
