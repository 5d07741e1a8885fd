/*
 * A fragment that shows a grid of saved phone contacts, followed by one trailing add cell. On
 * first use it also asks the user to accept a license agreement. datashow reads pipe-joined names
 * and numbers from the telinfo preferences and builds the grid. A tap on a contact opens the
 * dialer, and a tap on the add cell calls the host MainActivity. A long press saves the chosen
 * position to the teldelinfo preferences before the host is asked to delete that contact. The host
 * activity must be MainActivity, because both listeners cast to it.
 */
package com.lorbevel.jft;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

public class Contact1 extends Fragment {
		
	    private SharedPreferences mySharedPreferences2 = null;
	    private SharedPreferences mySharedPreferences3 = null;
	    private SharedPreferences mySharedPreferences4 = null;
	    private String[] telnameStr;
	    private String[] telnumStr;
	    private AlertDialog myDialog;    
	    private String copyrighttxt;
	    private SharedPreferences.Editor editor;
	    private View view = null;
	    
	    
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    	view = inflater.inflate(R.layout.contact1, null);
	        return view;
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        init();
	        //载入数据
	        datashow();
	    }
		private void init() {	
			
			Context mContext2 = getActivity().getApplicationContext();
			mySharedPreferences4 = mContext2.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
			// Only the agree button in ADialog writes isFirstIn, so until someone agrees, the
			// check passes and the dialog appears on every start.
			if(mySharedPreferences4.getString("isFirstIn", "")=="") {
				/* 版权申明 */
				ADialog("版权申明", "用户协议");
			}
		}
			
		private void ADialog(String info, String titletxt) {  
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View myview = inflater.inflate(R.layout.copyright, null);
			Dialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(titletxt)
				.setIcon(R.drawable.ic_dialog_alert_holo_light)
				.setView(myview)
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
									
						editor = mySharedPreferences4.edit();
						editor.putString("isFirstIn", "YES");
						editor.commit();
					}
					})
				.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
					// Declining closes the whole host activity, not just the dialog, so nothing is
					// saved and the prompt comes back next time.
					public void onClick(DialogInterface dialog, int which) {
						Contact1.this.getActivity().finish();
							}
					})
				.create();
				dialog.show();
		}
	        
	        public void datashow(){
	            Context mContext2 = getActivity().getApplicationContext();
				mySharedPreferences2 = mContext2.getSharedPreferences("telinfo", Context.MODE_PRIVATE);
				//获取通信录信息
				String telname = mySharedPreferences2.getString("telname", "");
				String telnum = mySharedPreferences2.getString("telnum", "");
				//提取通信录信息
				telnameStr = telname.split("\\|");
				// Numbers are read by the same index as names, so the telnum string needs at least
				// as many pipe-separated parts as telname.
				telnumStr = telnum.split("\\|");
				
	            //生成数据队列
	            ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
	            // The loop runs one step past the last name, and that extra step becomes the add
	            // cell. With 2 names, positions 0 and 1 are contacts and position 2 is the add
	            // cell.
	            for(int i=0;i<=telnameStr.length;i++){
	                HashMap<String,Object> map = new HashMap<String, Object>();
	                if(i!=telnameStr.length)
	                {
	                	map.put("telname",telnameStr[i]);
	                	map.put("telnum", telnumStr[i]);
	                	meumList.add(map);
	                }
	                else
	                {
	                	map.put("telname","+");
	                	map.put("telnum", "添加");
	                	meumList.add(map);
	                }
	            }
			// The keys telname and telnum are bound to the nametxt and numtxt views in each grid
			// cell, in that order.
			final SimpleAdapter saMenuItem = new SimpleAdapter(getActivity().getApplicationContext(), meumList,
	                R.layout.contact1_gridview,
	                new String[] { "telname","telnum"        },//数据来源
	                new int[] {R.id.nametxt,R.id.numtxt});//控件id
			//生成网格对象
			final ScrollGridView myGirdView = (ScrollGridView) getView().findViewById(R.id.TelGridView);
			//加载网格对象
			myGirdView.setAdapter(saMenuItem);
			//添加网格对象的监听器
			myGirdView.setOnItemClickListener(new OnItemClickListenerImpl());
			//添加长事件
			myGirdView.setOnItemLongClickListener(new OnItemClickListenerLongImpl());
			saMenuItem.notifyDataSetChanged();
			
		}
		
	    // 此类实现选中事件   
	    private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position equal to the number of contacts can only be the trailing add cell, so
				// it goes to the host's edit dialog and does not dial.
				if(position==telnumStr.length)
				{
					MainActivity parentActivity;  
					parentActivity = (MainActivity) getActivity();  
					parentActivity.showEditDialog(view);  
				}
				else
				{
					Intent intent = new Intent();
					//系统默认的action，用来打开默认的电话界面
					intent.setAction(Intent.ACTION_DIAL);
					//需要拨打的号码
					intent.setData(Uri.parse("tel:"+telnumStr[position]));
					//开启系统拨号器
					getActivity().startActivity(intent);  
				}
			}  
	    }
	    
	    private class OnItemClickListenerLongImpl implements AdapterView.OnItemLongClickListener {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(position==telnumStr.length)
				{
					// Returning false leaves a long press on the add cell unconsumed, so no delete
					// dialog opens for it.
					return false;
				}
				else
				{
					mySharedPreferences3 = getActivity().getSharedPreferences("teldelinfo", Context.MODE_PRIVATE);
					//写入通信件录
					SharedPreferences.Editor editor = mySharedPreferences3.edit();
					editor.remove("pos"); //删除ListView所在文件原有数据
                    // The file is cleared and committed before the new value is written, so
                    // afterwards teldelinfo holds only the pos key.
                    editor.clear();
                    editor.commit();
					editor.putString("pos",String.valueOf(position));
					editor.commit();
					
					MainActivity parentActivity;  
					parentActivity = (MainActivity) getActivity();  
					// showDelDialog runs only after the second commit, so the saved position is
					// already in preferences when the host handles the dialog.
					parentActivity.showDelDialog(view);
					return true;
				}
				
			}
		}
	}
