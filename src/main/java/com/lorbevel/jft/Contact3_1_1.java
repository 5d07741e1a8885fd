/*
 * Fragment listing entries from the string array "menu3_<pos>", where pos comes from the fragment
 * arguments. Each row is split on commas into name, address, phone, web and drawable name (columns
 * 0 to 4), and the drawable name is then swapped for its resource id. datashow maps those columns
 * onto the list-row views through ListViewAdapter. The "pos" argument must be set before the
 * fragment is shown, because onActivityCreated uses it to choose the resource.
 */
package com.lorbevel.jft;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorbevel.jft.adapter.ListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contact3_1_1 extends Fragment{
	
	private ListView datalist=null;
	
	private int poss;
	
	//bean对象
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	
	private ListViewAdapter simpleAdapter=null;
	
	private String[] titlemenu;
	
	private String[][] data1;


	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	    Bundle savedInstanceState) { 
		  
	        View myViewx = inflater.inflate(R.layout.contact3_1_1, null);//获取视图  
	        datalist=(ListView) myViewx.findViewById(R.id.jigoulist);	 
	        // Read here so that onActivityCreated, which runs after onCreateView, already has the
	        // array number; pos 2 selects menu3_2.
	        this.poss=getArguments().getInt("pos");

	        return myViewx;  
   }
	
	@Override  
	public void onActivityCreated(Bundle savedInstanceState) {  
		super.onActivityCreated(savedInstanceState);
		
		String menuarry="menu3_"+this.poss;
		//获取相对应内容
		int resmenuID = getResources().getIdentifier(menuarry, "array", "com.lorbevel.jft");
		String[] menurows=getResources().getStringArray(resmenuID);
		this.data1=getTwoDimensionalArray(menurows);
		
		for(int x=0;x<data1.length;x++){
			// Column 4 must exist, so every row needs at least five comma-separated fields. An
			// unknown drawable name becomes "0".
			data1[x][4]=Integer.toString(getResources().getIdentifier(data1[x][4], "drawable", "com.lorbevel.jft"));
	    };
	    
	    datashow(data1);
	    	    
	};
	
	/**
	 * 创建数组
	 * */
	private String[][] getTwoDimensionalArray(String[] temp) {
		// The first row's split sets the column count for every row, and an empty input returns
		// null.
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
	
	/*
	 * ListView显示数据*/
	public void datashow(String[][] arrdata) {

		
		// Clearing first means a second call replaces the rows instead of appending duplicates.
		list.clear();
		for(int x=0;x<arrdata.length;x++){
			Map<String, Object> map = new HashMap<String, Object>();
			
			// Turns the id string stored in onActivityCreated back into an int, so column 4 must
			// hold the number written there.
			map.put("pic",Integer.parseInt(arrdata[x][4]));
			map.put("mingcheng", arrdata[x][0]);
			map.put("dizhi",arrdata[x][1]);
			map.put("dianhua", arrdata[x][2]);
			map.put("web", arrdata[x][3]);
			
			
			list.add(map);
		};

		// 2.simpleAdapter适配器
		simpleAdapter = new ListViewAdapter(getActivity(), list,
				R.layout.contact3_1_1_listview, new String[] { "pic","mingcheng","dizhi","dianhua","web" },
				new int[] { R.id.jigoupic,R.id.jigoutitle,R.id.jigoudizhi,R.id.jigoutel,R.id.jigouweb});

		// 3.ListView 绑定simpleAdapter适配器
		datalist.setAdapter(simpleAdapter);
	}

}
