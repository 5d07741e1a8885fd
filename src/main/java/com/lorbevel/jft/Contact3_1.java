/*
 * Builds a tabbed pager in which each tab title comes from the string array titlemenu, and each
 * page is a fragment that is told its index through its arguments. onCreate loads the titles
 * before it creates the adapter, because the adapter's count and titles are read straight from
 * that array. The indicator is bound only after the pager has its adapter. Up and Back both close
 * the screen.
 */
package com.lorbevel.jft;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.viewpagerindicator.TabPageIndicator;

/**
 * Directory: one tab per "menu3_<pos>" array, titled from "titlemenu"; each page is a
 * Contact3_1_1 list of that array.
 */
public class Contact3_1 extends FragmentActivity {

	/**
	 * Set in onCreate before the adapter exists. The count and titles both come from it, so a
	 * position always indexes it within range.
	 */
	private String[] titlemenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact2_viewpage);

		titlemenu = getResources().getStringArray(R.array.titlemenu);

		// The pager has to hold this adapter before indicator.setViewPager runs, because the
		// indicator builds its tabs from the pager's adapter when it is bound.
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getActionBar().setDisplayHomeAsUpEnabled(true);// 给左上角图标的左边加上一个返回的图标
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up arrow just finishes this screen, returning to whatever started it.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	// 捕捉返回事件按钮
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. Every key, Back included, returns false, so none is reported
		// as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	/**
	 * ViewPager适配器
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
			// position yet, so a new page is made once per position.
			Fragment fragment = new Contact3_1_1();
			//传值参数
			Bundle bundle = new Bundle();
			// The page reads its index from the "pos" argument. setArguments must run before the
			// fragment is attached, which is why it happens here, before returning.
			bundle.putInt("pos", position);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Position runs from 0 to length minus 1 because getCount returns the length of this
			// same array.
			return titlemenu[position];
		}

		@Override
		public int getCount() {
			return titlemenu.length;
		}
	}
}
