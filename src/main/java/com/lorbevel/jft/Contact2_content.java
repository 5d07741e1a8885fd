/*
 * A fragment that shows one page in a WebView, using the urlstr fragment argument. For asset
 * pages, it exposes a javahtml bridge so the page's JavaScript can call runjs with a title, URL
 * and anchor. runjs posts those values to the handler, which stores them and then sends itself an
 * OK message. Handling that message starts Contact2_content_htmlink with the stored values. The
 * custom WebViewClient keeps all navigation inside this WebView and adds the bridge only on asset
 * URLs.
 */
package com.lorbevel.jft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Contact2_content extends Fragment {
    private View view = null;
    private String urlstr = null;
    private WebView webview = null;
    private String htmtitle;
    private String htmurl;
    private String htmhx;
    /**
     * The what code that handleMessage checks before it starts the link activity.
     */
    private final int OK = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	//加载视图
    	view = inflater.inflate(R.layout.contact2_content, null);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled") @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //接收数据   
        Bundle bundle = getArguments();
        //得到页面地址
        urlstr = bundle.getString("urlstr");
        //取得内容页面调用对象、为webView赋值
        webview = (WebView) view.findViewById(R.id.webshow);
        //加载JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);
        //让webView指向主界面不想让其他程序来处理
        webview.setWebViewClient(new webViewClient());
        // Music.html is loaded from the remote site without the bridge. Every other name is loaded
        // from the app's assets with javahtml attached.
        if("Music.html".equals(urlstr))
        //加载网页
        	webview.loadUrl("http://www.appsite.example/app/tohtml/Music.html");
        else
        {
        	webview.addJavascriptInterface(new RunJavaScript(), "javahtml");
        	webview.loadUrl("file:///android_asset/"+urlstr);
        }
    }

    public class RunJavaScript {
        @JavascriptInterface
        public void runjs(final String htmtitle,final String htmurl,final String htmhx) { 
        	handler.post(new Runnable(){
            @Override
	            public void run(){
	            	Log.i("tag", "~"+htmtitle+"~~~~~"+htmurl+"~~~~"+htmhx+"~~");
		            Contact2_content.this.htmtitle=htmtitle;
		            Contact2_content.this.htmurl=htmurl;
		            Contact2_content.this.htmhx=htmhx;
            		// The fields are set before the message is sent, so the OK case always reads
            		// the values from this call.
            		Message msg = new Message();  
                    msg.what = OK;  
                    handler.sendMessage(msg); 
	            }
            });
        }
    }
	Handler handler = new Handler(){  
        @Override
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            switch(msg.what){  
                case OK:
        			//取得内容页面调用对象
                	Context mContext2 = getActivity().getApplicationContext();
                	//建立跳转
                	Intent intent=new Intent();
                	// NEW_TASK is set because the Intent is built with the application context
                	// instead of an activity context.
                	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			//跳转信息传递
        			intent.putExtra("title",htmtitle);
        			intent.putExtra("urlstr", htmurl);
        			intent.putExtra("htmhx",htmhx);
        			intent.setClass(mContext2, Contact2_content_htmlink.class);
        			//执行跳转
        			getActivity().startActivity(intent);
                    break;  
            }  
        }  
    };  
    
    
    class  webViewClient extends WebViewClient{
    	//覆盖shouldOverrideUrlLoading 方法
    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	//仅本地页面可调用javahtml接口
	    	if (url != null && url.startsWith("file:///android_asset/")) {
	    		view.addJavascriptInterface(new RunJavaScript(), "javahtml");
	    	} else {
	    		view.removeJavascriptInterface("javahtml");
	    	}
	    	//使用WebView加载显示url
	    	view.loadUrl(url);
	    	//返回true
	    	return true;
    	}
    }
}
