/*
 * Robolectric tests walk the teaching screens as a user would and check the resources behind them.
 * openMenu clicks a main-screen grid cell and returns the intent it started, pages starts the
 * tabbed menu screen for one menu index, and page flips that screen's pager and returns the
 * fragment shown. Each test follows a started intent by building the next activity from it, and
 * reads the WebView shadows for the loaded URL and the JavaScript bridge.
 */
package com.lorbevel.jft;

import static com.lorbevel.jft.MainActivityTest.idle;
import static com.lorbevel.jft.MainActivityTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The teaching tab: its menu, the pages, their links and the videos. */
@RunWith(RobolectricTestRunner.class)
public class TeachingTest {

	/**
	 * Clicks a cell of a grid found in the view of the adapter's item 1; the shadow returns the
	 * intent that click started and drops it from its queue.
	 */
	private static Intent openMenu(MainActivity activity, int gridId, int position) {
		GridView grid = (GridView) activity.getAdapter().getItem(1).getView().findViewById(gridId);
		grid.performItemClick(null, position, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Puts in the same extras a grid click does, the menu index and the title; idle() runs the
	 * work posted during setup, so the tabs exist on return.
	 */
	private static Contact2_viewpage pages(int selxx) {
		Intent intent = new Intent().putExtra("selxx", selxx).putExtra("wname", "菜单");
		Contact2_viewpage activity = Robolectric.buildActivity(Contact2_viewpage.class, intent).setup().get();
		idle();
		return activity;
	}

	/** Moves the pager of a tabbed screen to a page and returns that page's fragment. */
	static Fragment page(FragmentActivity activity, int index) {
		// The tag is the one FragmentPagerAdapter gives a page, android:switcher:<pager
		// id>:<position>; idle() first lets the pager add that page, and a page not yet created
		// gives null.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(index);
		idle();
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
	}

	/**
	 * Main grid cell p opens menu row p, while other grid cell p opens row rfmenunum + p, so with
	 * rfmenunum 6 the other grid's cell 1 opens row 7. The title passed on is the row's first
	 * comma field.
	 */
	@Test
	public void gridCellsOpenTheirMenu() {
		MainActivity activity = startMain();
		String[] menus = activity.getResources().getStringArray(R.array.mainmenu2txt);
		int split = Integer.parseInt(activity.getString(R.string.rfmenunum));
		assertTrue(menus.length > split);

		Intent first = openMenu(activity, R.id.mainGridView, 1);
		assertEquals(Contact2_viewpage.class.getName(), first.getComponent().getClassName());
		assertEquals(1, first.getIntExtra("selxx", -1));
		assertEquals(menus[1].split(",")[0], first.getStringExtra("wname"));

		Intent other = openMenu(activity, R.id.otherGridView, 1);
		assertEquals(split + 1, other.getIntExtra("selxx", -1));
		assertEquals(menus[split + 1].split(",")[0], other.getStringExtra("wname"));
	}

	/**
	 * There is one tab per menu2_0 row, labelled by the row's first field. A runjs(title, page,
	 * anchor) call through the javahtml bridge starts the link screen, which is titled by title
	 * and loads page#anchor.
	 */
	@Test
	public void pagesHaveMenuTabsAndLoadAssets() {
		Contact2_viewpage activity = pages(0);
		String[] rows = activity.getResources().getStringArray(R.array.menu2_0);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals(rows.length, tabs.getChildCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i].split(",")[0], ((TextView) tabs.getChildAt(i)).getText().toString());
		}

		WebView web = (WebView) page(activity, 0).getView().findViewById(R.id.webshow);
		assertEquals("file:///android_asset/jijiu1.html", shadowOf(web).getLastLoadedUrl());
		Contact2_content.RunJavaScript bridge =
				(Contact2_content.RunJavaScript) shadowOf(web).getJavascriptInterface("javahtml");
		bridge.runjs("止血包扎", "jijiu2.html", "zhixue");
		idle();
		Intent link = shadowOf(activity).getNextStartedActivity();
		Contact2_content_htmlink linked =
				Robolectric.buildActivity(Contact2_content_htmlink.class, link).setup().get();
		assertEquals("止血包扎", linked.getTitle().toString());
		WebView linkedWeb = (WebView) linked.findViewById(R.id.webshowx);
		assertEquals("file:///android_asset/jijiu2.html#zhixue", shadowOf(linkedWeb).getLastLoadedUrl());

		assertTrue(page(activity, 2) instanceof Contact2_videoplayList);
	}

	/**
	 * A missing asset throws IOException, which fails the calling test.
	 */
	private static String asset(String page) throws IOException {
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page);
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Checks menu2_0 to menu2_(n-1), one array per mainmenu2txt row. A 视频 row needs only a
	 * videomenu2_i array, since getIdentifier gives 0 when there is none. Every other row names a
	 * page in field 1, and each runjs link in that page needs its anchor's id in the target page:
	 * runjs('止血包扎','jijiu2.html','zhixue') needs id="zhixue" in jijiu2.html.
	 */
	@Test
	public void everyMenuPageAndLinkTargetExists() throws IOException {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int menus = res.getStringArray(R.array.mainmenu2txt).length;
		Pattern link = Pattern.compile("javahtml\\.runjs\\('[^']*','([^']+)','([^']+)'\\)");
		for (int i = 0; i < menus; i++) {
			for (String row : res.getStringArray(res.getIdentifier("menu2_" + i, "array", "com.lorbevel.jft"))) {
				String[] field = row.split(",");
				if ("视频".equals(field[0])) {
					assertTrue(res.getIdentifier("videomenu2_" + i, "array", "com.lorbevel.jft") != 0);
					continue;
				}
				Matcher m = link.matcher(asset(field[1]));
				while (m.find()) {
					assertTrue(m.group(0), asset(m.group(1)).contains("id=\"" + m.group(2) + "\""));
				}
			}
		}
	}

	/**
	 * The list has one row per videomenu2_0 entry, and no toast means the network check passed.
	 * Row 1 gives the player its title from field 0 and its URL from field 3.
	 */
	@Test
	public void videoRowOpensPlayer() {
		Contact2_viewpage activity = pages(0);
		ListView list = (ListView) page(activity, 2).getView().findViewById(R.id.videoplaylistview);
		String[] videos = activity.getResources().getStringArray(R.array.videomenu2_0);
		assertEquals(videos.length, list.getAdapter().getCount());
		assertNull(ShadowToast.getLatestToast());

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		VideoPlayWebView player = Robolectric.buildActivity(VideoPlayWebView.class, play).setup().get();
		String[] row = videos[1].split(",");
		assertEquals(row[0], player.getTitle().toString());
		WebView web = (WebView) player.findViewById(R.id.videowebview);
		assertEquals(row[3], shadowOf(web).getLastLoadedUrl());
	}

	/**
	 * The network is removed before page 2 is shown, because showing that page is what raises the
	 * toast.
	 */
	@Test
	public void videoListWithoutNetworkSaysSo() {
		Contact2_viewpage activity = pages(1);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		page(activity, 2);
		assertEquals("观看视频请打开WIFI网络连接。", ShadowToast.getTextOfLatestToast());
	}
}
