/*
 * Shows a tabbed pager whose tabs come from a string-array resource picked by the int extra
 * "selxx", with the activity title taken from the "wname" extra. Each resource row is split on
 * commas into a table row whose first column is the tab title and whose second column is a URL.
 * The inner adapter turns each row into a fragment: rows titled 视频 get a Contact2_videoplayList
 * given the selxx number, and all other rows get a Contact2_content given the title, tab index and
 * URL. The tab indicator is bound to the pager after the adapter is set, and the action-bar up
 * arrow closes the activity.
 */
package com.lorbevel.jft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.viewpagerindicator.TabPageIndicator;

public class Contact2_viewpage extends FragmentActivity {
	
	private int selxxx;
	private String[][] title_url_menu;
	
	int[] videopicarryx;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact2_viewpage);

		Intent intent = getIntent();
		Bundle myBundle = intent.getExtras();

		// selxx picks the resource name below (selxx 3 loads menu2_3) and is passed on unchanged
		// to the video-list fragment.
		selxxx=myBundle.getInt("selxx");

		String wname= myBundle.getString("wname");

		this.setTitle(wname);
		
		String menuarry="menu2_"+selxxx;
		// The array is found by name at run time, so getIdentifier returns 0 when no menu2_ array
		// exists for this number, and getStringArray then throws Resources.NotFoundException.
		int resmenuID = getResources().getIdentifier(menuarry, "array", "com.lorbevel.jft");
		String[] menurows=getResources().getStringArray(resmenuID);
	    // Every tab reads this table: column 0 is the title and column 1 the URL, so every row
	    // needs at least two comma-separated fields.
	    this.title_url_menu=getTwoDimensionalArray(menurows);
		
		
	    FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		// The adapter must be set on the pager before the indicator is bound, because the
		// indicator builds its tabs from the adapter's titles.
		indicator.setViewPager(pager);
		// 监听
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
            @Override  
            public void onPageSelected(int arg0) {  
                
            }  
            @Override  
            public void onPageScrolled(int arg0, float arg1, int arg2) {  
            }  
            @Override  
            public void onPageScrollStateChanged(int arg0) {  
                  
            }  
        });  

	}
	
	/**
	 * 创建数组
	 * */
	private String[][] getTwoDimensionalArray(String[] temp) {
		// The column count is fixed by the first row's split. For {"a,b","c,d,e"} the result is
		// 2x2, so writing "e" to [1][2] throws, while a shorter later row leaves nulls. An empty
		// input returns null. split also drops trailing empty fields, so "a,b," yields two fields.
		String[][] result = null;
		String[] arry;

		for (int i = 0; i < temp.length; i++) {
			arry = temp[i].split(",");

			if (null == result) {
				result = new String[temp.length][arry.length];
			}

			for (int j = 0; j < arry.length; j++) {
				result[i][j] = arry[j];
			}
		}

		return result;
	}
	
	
	
	// 菜单部分-----------------------------------------
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Shows the up arrow; its press arrives as android.R.id.home below.
			getActionBar().setDisplayHomeAsUpEnabled(true);

			return true;
		}



		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}
		
		/** 
		 * ViewPager适配器 
		 */  
		class TabPageIndicatorAdapter extends FragmentPagerAdapter{
		
		public TabPageIndicatorAdapter(FragmentManager fm) {
		  super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			//判断哪个fragment
			Fragment fragment;
			// The title match ignores case, and it decides which of the two fragment types this
			// tab gets.
			if("视频".equalsIgnoreCase(title_url_menu[position][0])){
				 fragment = new Contact2_videoplayList();
				 //传值参数
				 Bundle bundle = new Bundle();
				 bundle.putInt("selxxx", selxxx);
				 fragment.setArguments(bundle);
				
			}else{
				 fragment = new Contact2_content();
				 //传值参数
				 Bundle bundle = new Bundle();
				 // Content tabs get their title, their index in the table, and the URL from column
				 // 1.
				 bundle.putString("arg",title_url_menu[position][0]);
				 bundle.putInt("pos", position);
				 bundle.putString("urlstr", title_url_menu[position][1]);
				 fragment.setArguments(bundle);
			};
					
		  return fragment;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
		  // getCount equals the table length, so for every valid position the modulo leaves the
		  // index unchanged.
		  return title_url_menu[position % title_url_menu.length][0];
		}
		
		@Override
		public int getCount() {
		  return title_url_menu.length;
		}
		}
	

}
