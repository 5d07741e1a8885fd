/*
 * Confirmation dialog that deletes one entry from a phone book kept in the telinfo preferences as
 * two '|'-joined strings, one of names and one of numbers. The index to delete is read as text
 * from the teldelinfo preferences, and indexes below the number of built-in names are refused. On
 * confirm it splits both strings, drops the element at that index from each, rejoins them,
 * commits, and reloads the hosting MainActivity's adapter.
 */
package com.lorbevel.jft;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class DelNameDialogFragment extends DialogFragment {
 
	private SharedPreferences.Editor editor = null;
	private SharedPreferences mySharedPreferences4 = null;
	private SharedPreferences mySharedPreferences5 = null;
	private String[] jinyjitelname;
	private String[] telnameStr;
	private String telnameStrW;
	private String[] telnumStr;
	private String telnumStrW;
	@SuppressLint("InflateParams") @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.teldel, null);

		builder.setView(dialogView).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						jinyjitelname = getResources().getStringArray(R.array.jinyjitelname);
						mySharedPreferences4 = getActivity().getSharedPreferences("teldelinfo",Activity.MODE_PRIVATE);
						// The index is stored as text and parsed here, so it must be present in
						// teldelinfo before the button is pressed.
						int pos = Integer.parseInt(mySharedPreferences4.getString("pos", ""));
						if(pos<jinyjitelname.length){
							Toast.makeText(getActivity().getApplicationContext(), "不能删除内置电话", Toast.LENGTH_SHORT).show();
							return;
						}
						mySharedPreferences5 = getActivity().getSharedPreferences("telinfo",Activity.MODE_PRIVATE);
						
						String telname = mySharedPreferences5.getString("telname", "");
						String telnum = mySharedPreferences5.getString("telnum", "");
						// split takes a regex, so the bar is escaped. Names and numbers are
						// parallel arrays: the same index in each is one contact.
						telnameStr = telname.split("\\|");
						telnumStr = telnum.split("\\|");
						//删除所选电话数据
						String[] newtelnameStr=new String[telnameStr.length-1];  
		                // Example with names A|B|C and pos 1: this copy takes A (pos elements),
		                // and the next takes C (length - pos - 1 = 1 element from index 2), which
		                // gives A|C after the join below.
		                System.arraycopy(telnameStr,0,newtelnameStr,0,pos);  
		                System.arraycopy(telnameStr,pos+1,newtelnameStr,pos,telnameStr.length-pos-1);
		                String[] newtelnumStr=new String[telnumStr.length-1];  
		                System.arraycopy(telnumStr,0,newtelnumStr,0,pos);  
		                System.arraycopy(telnumStr,pos+1,newtelnumStr,pos,telnumStr.length-pos-1);
		        		// Starting from the first element alone keeps the rejoined string from
		        		// beginning with a bar.
		        		for(int i=0;i<newtelnameStr.length;i++){
		        			if(i==0){
		        				telnameStrW = newtelnameStr[i];
		        			}else{
		        				telnameStrW += "|"+newtelnameStr[i];
		        			}
		        		}
		        		for(int i=0;i<newtelnumStr.length;i++){
		        			if(i==0){
		        				telnumStrW = newtelnumStr[i];
		        			}else{
		        				telnumStrW += "|"+newtelnumStr[i];
		        			}
		        		}
		        		//写入数据到电话本
		    			SharedPreferences.Editor editor = mySharedPreferences5.edit();
		    			editor.putString("telname", telnameStrW);
		    			editor.putString("telnum", telnumStrW);
		    			// commit writes synchronously, so the new strings are stored before the
		    			// list is reloaded.
		    			editor.commit();
		    			//刷新页面
		    			MainActivity activity = (MainActivity) getActivity(); 
						activity.getAdapter().reLoad();
						}
				}).setNegativeButton("取消", null);
		return builder.create();
	}
}
