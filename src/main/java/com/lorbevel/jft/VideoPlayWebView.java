/*
 * Plays one video page. It reads a title and a url from the starting intent, sets the screen
 * title, enables JavaScript in the WebView and loads the url. Up and Back both finish the
 * activity.
 */
package com.lorbevel.jft;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

/**
 * Plays one video of the video list: shows its title and loads its url in a WebView.
 */
public class VideoPlayWebView extends Activity {

	/**
	 * Assigned in onCreate and used only there.
	 */
	private WebView webview = null;

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载视图
		setContentView(R.layout.videoplaywebview);
		//取得参数
		Intent intent = getIntent();
		// The caller must put both "titleStr" and "urlStr". getStringExtra returns null for an
		// extra that is missing.
		String titleStr = intent.getStringExtra("titleStr");
		String urlStr = intent.getStringExtra("urlStr");
		//加载标题
		setTitle(titleStr);
		webview = (WebView) findViewById(R.id.videowebview);
		//加载JavaScript
		webview.getSettings().setJavaScriptEnabled(true);
		//加载网页
		webview.loadUrl(urlStr);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 激活“回到上层”的按钮动作
		ActionBar bar = getActionBar();
		// Shows the Up arrow, whose android.R.id.home click finishes below.
		bar.setDisplayHomeAsUpEnabled(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	//按键处理
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the whole activity rather than stepping back through the WebView's page
		// history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
