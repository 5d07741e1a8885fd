/*
 * A fragment that builds two icon grids from one string-array resource. Each item in the array is
 * a comma-separated pair of menu text and drawable name. The first rfmenu_num items fill the main
 * grid and the rest fill the other grid. Both grids open Contact2_viewpage with the item's
 * absolute index, the total item count and the item's name.
 */
package com.lorbevel.jft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.lorbevel.jft.adapter.ScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class Contact2 extends Fragment {
	private ScrollGridView mGirdView = null;
	private ScrollGridView oGirdView = null; 
	private int rfmenu_num;
	private String[][] datamenu;


	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contact2, null);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        //取得显示菜单的数量
        rfmenu_num = Integer.parseInt(getString(R.string.rfmenunum));
        
        //菜单数据载入
        int resmenuID = getResources().getIdentifier("mainmenu2txt", "array", "com.lorbevel.jft");
        String[] array = getResources().getStringArray(resmenuID);
        datamenu = getTwoDimensionalArray(array);
        //菜单图片地址转换（名称到ID的转换）
        for(int i=0;i<datamenu.length;i++)
        {
            int	resID	= getResources().getIdentifier(datamenu[i][1], "drawable", "com.lorbevel.jft");
            // The drawable name is replaced by its numeric resource id as a string, which
            // SimpleAdapter binds to the ImageView as an image resource.
            datamenu[i][1] =  Integer.toString(resID);
        }
        //生成数据队列
        ArrayList<HashMap<String, Object>> mainmeumList = new ArrayList<HashMap<String, Object>>();
        // Main grid: indexes 0 to rfmenu_num-1. For example, with 10 items and rfmenu_num 6, it
        // holds items 0 to 5.
        for(int i=0;i<rfmenu_num;i++){
            HashMap<String,Object> map = new HashMap<String, Object>();
            map.put("Imgx",datamenu[i][1]);
            map.put("txtx", datamenu[i][0]);
            mainmeumList.add(map);
        }
        SimpleAdapter mainMenuItem = new SimpleAdapter(getActivity().getApplicationContext(), mainmeumList,
                R.layout.contact2_gridview,
                new String[] { "Imgx","txtx"        },//数据来源
                new int[] {R.id.img,R.id.txt});//控件id
        //生成网格对象
        mGirdView = (ScrollGridView) getView().findViewById(R.id.mainGridView);
        //加载网格对象
        mGirdView.setAdapter(mainMenuItem);
        //添加网格对象的监听器
        mGirdView.setOnItemClickListener(new OnItemClickListenerImplm());
        
        //生成数据队列
        ArrayList<HashMap<String, Object>> othermeumList = new ArrayList<HashMap<String, Object>>();
        // Other grid: the remaining items. In the same example, it holds items 6 to 9 at grid
        // positions 0 to 3.
        for(int i=rfmenu_num;i<datamenu.length;i++){
            HashMap<String,Object> mapo = new HashMap<String, Object>();
            mapo.put("Imgx",datamenu[i][1]);
            mapo.put("txtx", datamenu[i][0]);
            othermeumList.add(mapo);
        }
        SimpleAdapter otherMenuItem = new SimpleAdapter(getActivity().getApplicationContext(), othermeumList,
                R.layout.contact2_gridview,
                new String[] { "Imgx","txtx"        },//数据来源
                new int[] {R.id.img,R.id.txt});//控件id
        //生成网格对象
        oGirdView = (ScrollGridView) getView().findViewById(R.id.otherGridView);
        //加载网格对象
        oGirdView.setAdapter(otherMenuItem);
        
        //添加网格对象的监听器
        oGirdView.setOnItemClickListener(new OnItemClickListenerImplo());
    }
    
    // 此类实现选中事件   
    private class OnItemClickListenerImplm implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
        	//取得内容页面调用对象
        	Context mContext2 = getActivity().getApplicationContext();
        	//地按下菜单选项的场合的处理   
        	Intent intent=new Intent(mContext2, Contact2_viewpage.class);
			Bundle bundle=new Bundle();
			// In the main grid, the grid position already equals the absolute index into datamenu.
			bundle.putInt("selxx",position);
			bundle.putInt("totalmenunum", datamenu.length);//全部菜单数量
			bundle.putString("wname", datamenu[position][0]);//显示菜单的名称
			intent.putExtras(bundle);  
			startActivity(intent);
        }  
    }
    
    
    // 此类实现选中事件   
    private class OnItemClickListenerImplo implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
        	//取得内容页面调用对象
        	Context mContext2 = getActivity().getApplicationContext();
        	//地按下菜单选项的场合的处理   
        	Intent intent=new Intent(mContext2, Contact2_viewpage.class);
			Bundle bundle=new Bundle();
			// In the other grid, positions restart at 0, so rfmenu_num is added back. Position 2
			// with rfmenu_num 6 gives selxx 8.
			bundle.putInt("selxx",rfmenu_num+position);
			bundle.putInt("totalmenunum", datamenu.length);//全部菜单数量
			bundle.putString("wname", datamenu[rfmenu_num+position][0]);//显示菜单的名称
			intent.putExtras(bundle);
			startActivity(intent);
        }  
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
