/*
 * Tests for the info tab: its grid cells launch Contact3_1 to Contact3_4, Contact3_1's directory
 * rows dial, open the map or open the web, and Contact3_2's map handles location, searches, map
 * type and help. A location fix is faked through the shadow LocationManager's last known GPS
 * location. It is set before the map starts, or before mLocClient.requestLocation, so that the
 * screen reads it. Map state is checked through the activity's mBaiduMap field.
 */
package com.lorbevel.jft;

import static com.lorbevel.jft.MainActivityTest.idle;
import static com.lorbevel.jft.MainActivityTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The info tab: its grid, the directory and the map. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	/**
	 * Only the GPS provider's last known location is set. The map sees it on the next location
	 * request.
	 */
	private static void setLocation(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * The "dizhi" extra picks the mode: "no" starts the map with no address search, while an
	 * address starts a search for it.
	 */
	private static Contact3_2 map(String dizhi) {
		Contact3_2 activity = Robolectric.buildActivity(Contact3_2.class,
				new Intent().putExtra("dizhi", dizhi)).setup().get();
		idle();
		return activity;
	}

	private static void press(Contact3_2 activity, int button) {
		activity.findViewById(button).performClick();
		idle();
	}

	private static LatLng centre(Contact3_2 activity) {
		// The centre is the target of the current map status.
		return activity.mBaiduMap.getMapStatus().target;
	}

	private static void assertAt(double latitude, double longitude, LatLng point) {
		// Coordinates are compared to within 1e-6 degrees.
		assertEquals(latitude, point.latitude, 1e-6);
		assertEquals(longitude, point.longitude, 1e-6);
	}

	@Test
	public void gridCellNOpensContact3N() {
		MainActivity activity = startMain();
		activity.findViewById(R.id.id_tab_xinxi).performClick();
		idle();
		// Pager item 2 is the info tab, which is selected by the id_tab_xinxi click above.
		GridView grid = (GridView) activity.getAdapter().getItem(2).getView().findViewById(R.id.mainGridView);
		assertEquals(4, grid.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			grid.performItemClick(null, i, 0);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// Cell i opens Contact3_(i+1), so cell 0 opens Contact3_1 and cell 3 opens Contact3_4.
			// Each gets dizhi "no".
			assertEquals("com.lorbevel.jft.Contact3_" + (i + 1), intent.getComponent().getClassName());
			assertEquals("no", intent.getStringExtra("dizhi"));
			// A non-null result means the manifest declares the target activity.
			assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		}
	}

	@Test
	public void directoryRowsDialMapAndBrowse() {
		Contact3_1 activity = Robolectric.buildActivity(Contact3_1.class,
				new Intent().putExtra("dizhi", "no")).setup().get();
		idle();
		String[] titles = activity.getResources().getStringArray(R.array.titlemenu);
		// Child 0 of the indicator holds one view per tab, so its child count must equal the
		// titlemenu length.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals(titles.length, tabs.getChildCount());
		assertEquals(titles[1], ((TextView) tabs.getChildAt(1)).getText().toString());

		// Page 1 lists the array menu3_1.
		ListView list = (ListView) TeachingTest.page(activity, 1).getView().findViewById(R.id.jigoulist);
		String[] rows = activity.getResources().getStringArray(R.array.menu3_1);
		assertEquals(rows.length, list.getAdapter().getCount());
		// Each row is comma-separated: title, address, phone, then web host without a scheme. The
		// asserts below use the fields at these indexes.
		String[] row = rows[1].split(",");
		View view = list.getAdapter().getView(1, null, list);
		assertEquals(row[0], ((TextView) view.findViewById(R.id.jigoutitle)).getText().toString());

		view.findViewById(R.id.jigou_tel).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + row[2], dial.getDataString());
		view.findViewById(R.id.jigou_dizhi).performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(Contact3_2.class.getName(), map.getComponent().getClassName());
		assertEquals(row[1], map.getStringExtra("dizhi"));
		view.findViewById(R.id.jigou_web).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://" + row[3], web.getDataString());
	}

	@Test
	public void mapFollowsFirstFixOnly() {
		Contact3_2 activity = Robolectric.buildActivity(Contact3_2.class,
				new Intent().putExtra("dizhi", "no")).setup().get();
		// Before any fix the map sits on a fixed default point. The first fix moves the centre,
		// later fixes only update the location layer, and mapbut0 recentres on the latest fix.
		assertAt(39.133, 117.205, centre(activity));
		setLocation(39.12, 117.21);
		activity.mLocClient.requestLocation();
		idle();
		assertTrue(activity.mBaiduMap.isMyLocationEnabled());
		assertAt(39.12, 117.21, centre(activity));

		// A second fix: the centre stays at the first fix, while the location data moves to the
		// new latitude.
		setLocation(39.10, 117.30);
		activity.mLocClient.requestLocation();
		idle();
		assertAt(39.12, 117.21, centre(activity));
		assertEquals(39.10, activity.mBaiduMap.getLocationData().latitude, 1e-6);

		press(activity, R.id.mapbut0);
		assertAt(39.10, 117.30, centre(activity));
	}

	@Test
	public void addressSearchPutsItOnTheMap() {
		// The fix lies away from the search result, showing that the centre ends on the address
		// found and not on the user's position.
		setLocation(39.10, 117.30);
		Contact3_2 activity = map("和平区南京路88号");
		List<Marker> markers = activity.mBaiduMap.getMarkers();
		assertEquals(1, markers.size());
		assertEquals("和平区公安分局", markers.get(0).getTitle());
		assertAt(39.129, 117.202, centre(activity));
	}

	@Test
	public void nearbySearchFindsWithinRadiusAndTapShowsDetail() {
		// The fix is placed at the default centre, and the mapbut3 search finds one place within
		// its radius. Tapping that marker toasts its title and address. The mapbut1 search then
		// makes its own result the first marker.
		setLocation(39.133, 117.205);
		Contact3_2 activity = map("no");
		press(activity, R.id.mapbut3);
		List<Marker> markers = activity.mBaiduMap.getMarkers();
		assertEquals(1, markers.size());
		assertEquals("和平医院", markers.get(0).getTitle());

		activity.mBaiduMap.clickMarker(markers.get(0));
		idle();
		assertEquals("和平医院: 和平区营口道30号", ShadowToast.getTextOfLatestToast());

		press(activity, R.id.mapbut1);
		assertEquals("中心公园", activity.mBaiduMap.getMarkers().get(0).getTitle());
	}

	@Test
	public void nearbyBeforeFirstFixSearchesNothing() {
		// No fix has been set, so a nearby search has no position and adds no markers.
		Contact3_2 activity = map("no");
		press(activity, R.id.mapbut1);
		assertEquals(0, activity.mBaiduMap.getMarkers().size());
	}

	@Test
	public void nothingNearbySaysNotFound() {
		// This fix is far from every sample place, so the search reports nothing found and adds no
		// marker.
		setLocation(39.90, 116.40);
		Contact3_2 activity = map("no");
		press(activity, R.id.mapbut2);
		assertEquals("未能找到。", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.mBaiduMap.getMarkers().size());
	}

	@Test
	public void mapTypeButtonAndHelpMenu() {
		Contact3_2 activity = map("no");
		Button type = (Button) activity.findViewById(R.id.mapbut4);
		// mapbut4 toggles between normal and satellite, and its label names the type that is
		// currently shown.
		type.performClick();
		assertEquals(BaiduMap.MAP_TYPE_SATELLITE, activity.mBaiduMap.getMapType());
		assertEquals("卫星", type.getText().toString());
		type.performClick();
		assertEquals(BaiduMap.MAP_TYPE_NORMAL, activity.mBaiduMap.getMapType());
		assertEquals("地图", type.getText().toString());

		shadowOf(activity).clickMenuItem(R.id.maphelptop);
		assertEquals(Maphelp.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
