/*
 * A help screen that shows the compass help layout. The up button in the action bar and the
 * hardware back key both close it.
 */
package com.lorbevel.jft;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

public class Compasshelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compasshelp);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// 激活“回到上层”的按钮动作
    	ActionBar bar = getActionBar();
    	bar.setDisplayHomeAsUpEnabled(true);
        return true;
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch(item.getItemId()) {
		case android.R.id.home:
			// 关闭程序，回到最初的页面
			Compasshelp.this.finish();
			break;
		default:
			// 未知的菜单选项
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}
	
    // 按键处理
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		if(KeyCode == KeyEvent.KEYCODE_BACK) {
			// 关闭程序，回到最前页面
			Compasshelp.this.finish();
		}
		// Returns false for every key, so the event still counts as unhandled, even after finish()
		// has run for the back key.
		return false;
	}
}
