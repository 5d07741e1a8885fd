/*
 * An activity that shows one HTML page in a WebView, using title, urlstr and htmhx from the
 * launching Intent. The title becomes the window title. Music.html is loaded from the remote site.
 * Any other page is loaded from assets, with htmhx as the fragment anchor. The up button and the
 * back key both close it.
 */
package com.lorbevel.jft;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

public class Contact2_content_htmlink extends Activity {

	private WebView webview = null;
    private String title=null;
	private String urlstr=null;
	private String htmhx=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //加载视图
		setContentView(R.layout.contact2_content_htmlink);
		//取得参数
		Intent intent=getIntent();  
		title=intent.getStringExtra("title");
		urlstr=intent.getStringExtra("urlstr");
		htmhx=intent.getStringExtra("htmhx");
        //加载标题
        setTitle(title);
        //取得内容页面调用对象、为webView赋值
        webview = (WebView)findViewById(R.id.webshowx);
        //加载JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);
        
        if("Music.html".equals(urlstr))
        //加载网页
        	webview.loadUrl("http://www.appsite.example/app/tohtml/Music.html");
        else
        //加载网页
        	webview.loadUrl("file:///android_asset/"+urlstr+"#"+htmhx);

        //重绘
        int temp_ScrollY = webview.getScrollY();
        // The view is scrolled down one pixel and then back to the saved Y, which makes the
        // WebView redraw without ending up in a different position.
        webview.scrollTo(webview.getScrollX(), webview.getScrollY()+1);
        webview.scrollTo(webview.getScrollX(), temp_ScrollY);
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
                    //关闭程序，回到最初的页面  
                    Contact2_content_htmlink.this.finish();
                    break;  
            default:  
                    //未知的菜单选项  
                    returnValue = super.onOptionsItemSelected(item);  
                    break;  
            }  
            return returnValue;  
    }
    
    //按键处理    
    public boolean onKeyDown(int KeyCode, KeyEvent event) {        
            if(KeyCode == KeyEvent.KEYCODE_BACK) {   
                    //关闭程序，回到最初的页面  
                    Contact2_content_htmlink.this.finish();
            }  
                    
            // Always returns false, so key events are reported as unhandled even when back has
            // closed the activity.
            return false;  
    }    	
}
