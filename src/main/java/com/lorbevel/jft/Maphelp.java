/*
 * Shows a static help layout and keeps no state. The action-bar home icon and the Back key both
 * finish the activity. onCreateOptionsMenu inflates no items; it only enables the home icon.
 */
package com.lorbevel.jft;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

public class Maphelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maphelp);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getActionBar().setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标 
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
	
	 @Override
	   // 捕捉返回事件按钮  
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // 是否触发按键为back键  
	    if (keyCode == KeyEvent.KEYCODE_BACK) {    	
	    	// finish is called directly here instead of leaving Back to the default handling.
	    	finish();	    	
	    }
		return false;
	   }

}
