/*
 * A fragment that lists videos from a string-array resource named videomenu2_ plus the selxxx
 * argument. Each item is a comma-separated row of title, text, drawable name and video URL.
 * Drawable names are turned into resource ids, and the rows are bound into a ListView. A tap opens
 * VideoPlayWebView with that row's title and URL. If no network is active, a short toast is shown,
 * but the list is built either way.
 */
package com.lorbevel.jft;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.lorbevel.jft.adapter.ListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contact2_videoplayList extends Fragment {
	private ListView datalist = null;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private ListViewAdapter simpleAdapter = null;
	private String[][] videodata;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.contact2_videoplaylist, null);
    	datalist = (ListView) view.findViewById(R.id.videoplaylistview);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        //根据上级页面传递过来的内容取得
    	int selxxx = getArguments().getInt("selxxx");
    	//判断网络连接是否畅通
    	isNetworkAvailable();
       	//菜单数据载入
        String menuarry="videomenu2_"+selxxx;
        int resmenuID = getResources().getIdentifier(menuarry, "array", "com.lorbevel.jft");
        String[] array = getResources().getStringArray(resmenuID);
        videodata = getTwoDimensionalArray(array);
        //菜单图片地址转换（名称到ID的转换）
        for(int i=0;i<videodata.length;i++)
        {
            int	resID	= getResources().getIdentifier(videodata[i][2], "drawable", "com.lorbevel.jft");
            // Column 2, the drawable name, is replaced by its numeric id, just as in the menu
            // grids. The picture column in the adapter below then binds as an image resource.
            videodata[i][2] =  Integer.toString(resID);
        }
        
    	//数据适配器展示(生成动态数组，并且转载数据)
    	list.clear();
    	for(int x=0;x<videodata.length;x++) {
	    	Map<String, Object> map = new HashMap<String, Object>();
	        map.put("videotitle", videodata[x][0]);
	        map.put("videopic", videodata[x][2]);
	        map.put("videotxt", videodata[x][1]);
	        // videourl is stored in each row, but the adapter does not bind it. The click handler
	        // reads the URL from videodata instead.
	        map.put("videourl", videodata[x][3]);
	        list.add(map);
    	}    	 
        //生成适配器实例
		SimpleAdapter adapter = new SimpleAdapter(getActivity(),list,R.layout.contact2_videoplaylistview,   
                new String[]{"videotitle", "videopic","videotxt"},   
                new int[]{R.id.videotitle, R.id.videopic,R.id.videotxt});  
		//加载适配器
		datalist.setAdapter(adapter);
    	//添加点击事件
        datalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {    
            @Override    
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
            	// Turning the tapped row gray marks it as the one being opened.
            	view.setBackgroundColor(Color.GRAY);
            	Intent intent = new Intent(getActivity().getApplicationContext(),VideoPlayWebView.class);
            	Bundle bundle=new Bundle();
            	bundle.putString("titleStr", videodata[position][0]);
            	bundle.putString("urlStr", videodata[position][3]);
            	intent.putExtras(bundle);  
            	Contact2_videoplayList.this.startActivity(intent);
            }  
        });
    }
    
    //判断网络是否畅通
    public boolean isNetworkAvailable(){
		Context context = getActivity().getApplicationContext();  
		boolean returnvalue=false;
		ConnectivityManager connectivity = (ConnectivityManager)
		context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
		// A null result from getActiveNetworkInfo means there is no active default network, which
		// is the only case that shows the toast.
		if(mNetworkInfo == null){
		    Toast.makeText(context, "观看视频请打开WIFI网络连接。", Toast.LENGTH_SHORT).show();
		}
		else
		{
			returnvalue=true;
		}
		return returnvalue;
	}
	
    /**
	 * 初始化二維数组
	 */
	private String[][] getTwoDimensionalArray(String[] array){
	    String[][] result = null;
	    for(int i=0;i<array.length;i++){
	        String[] tempArray = array[i].split(",");
	        if(result==null){
	            result = new String[array.length][tempArray.length];
	        }
	        for(int j=0;j<tempArray.length;j++){
	            result[i][j]=tempArray[j];
	        }
	    }
	    return result;
	}
}
