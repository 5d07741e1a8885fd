/*
 * Shows one of two HTML string resources in a WebView under a matching title. The "one" intent
 * extra decides: "menu_safe" loads the permission note and any other value loads the about text.
 * MainActivity sends either "menu_safe" or "menu_system". Both scrollbars are hidden, and the home
 * icon and Back both finish the activity.
 */
package com.lorbevel.jft;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

public class Sysinfo extends Activity {
	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sysinfo);
		TextView titletxt = (TextView) findViewById(R.id.sysinfotitle);
		webView = (WebView) findViewById(R.id.webview);
		webView.setHorizontalScrollBarEnabled(false);
		// Transparent, so the layout behind shows through the page.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setVerticalScrollBarEnabled(false);
		// equals is called on the extra itself, so the activity must be started with "one" set.
		if (this.getIntent().getStringExtra("one").equals("menu_safe")) {
			titletxt.setText("APP申请系统权限说明");
			// loadDataWithBaseURL renders the resource string as HTML, decoded as UTF-8.
			webView.loadDataWithBaseURL("", getString(R.string.about_safe),
					"text/html", "utf-8", null);
		} else {
			titletxt.setText("关于");
			webView.loadDataWithBaseURL("", getString(R.string.about),
					"text/html", "utf-8", null);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getActionBar().setDisplayHomeAsUpEnabled(true);// 给左上角图标的左边加上一个返回的图标
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			Sysinfo.this.finish();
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
			finish();
		}
		return false;
	}

}
