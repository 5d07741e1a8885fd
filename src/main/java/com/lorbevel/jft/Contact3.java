/*
 * Fragment showing a grid of menu entries read from the string array "mainmenu3". Each row is
 * split on commas into a name (column 0) and a drawable name (column 1), and the drawable name is
 * replaced by its resource id before the grid adapter is built. Tapping the entry at position p
 * opens the activity class Contact3_ followed by p+1, with the extra "dizhi" set to "no".
 */
package com.lorbevel.jft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Contact3  extends Fragment{

	private GridView myGirdView = null;
	
	private String[][] data3;
	
	

	
	
public Contact3(){  
    // Fragments are re-created through this public no-argument constructor, so it must stay.
    super(); //调用父类构造函数     
}
	
@Override  
public View onCreateView(LayoutInflater inflater, ViewGroup container,  
        Bundle savedInstanceState) {  
    // Only inflates the view here; the grid is filled in onActivityCreated, which runs after this
    // view exists.
    View myView = inflater.inflate(R.layout.contact3, null);//获取视图   

    return myView;  
    }
@Override  
public void onActivityCreated(Bundle savedInstanceState) {  
    super.onActivityCreated(savedInstanceState);  
    //获取菜单内容
    int resmenuID = getResources().getIdentifier("mainmenu3", "array", "com.lorbevel.jft");
	String[] menurows=getResources().getStringArray(resmenuID);
    this.data3=getTwoDimensionalArray(menurows);
    
	for(int x=0;x<data3.length;x++){
    	// Turns a drawable name into its id as a decimal string, with "0" when no drawable has
    	// that name. SimpleAdapter reads a numeric string bound to an ImageView as a resource id.
    	data3[x][1]=Integer.toString(getResources().getIdentifier(data3[x][1], "drawable", "com.lorbevel.jft"));
    };

    //适配器显示数据项内容
    ArrayList<HashMap<String, Object>> meumList = 
    		new ArrayList<HashMap<String, Object>>();  
		for(int x=0;x<data3.length;x++){
		HashMap<String, Object> map = new HashMap<String, Object>();  
		map.put("Imgx", data3[x][1]);  
		map.put("txtx", data3[x][0]);  
		meumList.add(map);  
    };
    //适配器
    SimpleAdapter saMenuItem = new SimpleAdapter(getActivity().getApplicationContext(),
    		meumList,
    		R.layout.contact3_gridview,
    		new String[]{ "Imgx", "txtx"},
    		new int[]{R.id.img,R.id.txt}
    		);
    
    
    // getView() returns the view inflated in onCreateView, so this lookup only works after that
    // method has run.
    myGirdView = (GridView)getView().findViewById(R.id.mainGridView);  
    
    myGirdView.setAdapter(saMenuItem);  
    myGirdView.setOnItemClickListener(  
            new OnItemClickListenerImpl());  
    

}  

/**
 * 监听grid选择*/  
private class OnItemClickListenerImpl implements 
       AdapterView.OnItemClickListener{  

      @Override  
      public void onItemClick(AdapterView<?> parent,   
              View v,   
              int position,   
              long id) {  
          //显示当前选中序号 
          int selxx=position+1;  
          //跳转页面处理  
         
          Intent intent = new Intent();
          //直接传值
    	  Bundle bundle = new Bundle();
    	  // Contact3_2 reads this value, and "no" tells it to show the device location instead of
    	  // searching for an address.
    	  bundle.putString("dizhi", "no"); 
          // Position 0 opens Contact3_1 and position 1 opens Contact3_2. The class must exist and
          // be declared in the manifest, or startActivity throws ActivityNotFoundException.
          intent.setClassName("com.lorbevel.jft", "com.lorbevel.jft.Contact3_"+selxx);//
          intent.putExtras(bundle);
          startActivity(intent);
          
      } 
  
}  

/**
* 创建数组
* */
private String[][] getTwoDimensionalArray(String[] temp) {
	// The first row's split fixes the column count for all rows, a longer later row throws, and an
	// empty resource array returns null.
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

}
