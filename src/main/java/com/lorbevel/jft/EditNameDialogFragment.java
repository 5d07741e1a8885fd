/*
 * Dialog for adding a contact: the name and number typed into two fields are appended to the
 * '|'-joined name and number strings in the telinfo preferences. Empty input is refused with a
 * toast and nothing is written. In both cases the hosting MainActivity's adapter is reloaded, so
 * the dialog must be shown from MainActivity.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class EditNameDialogFragment extends DialogFragment {
    private EditText telnamenew;
    private EditText telnumnew;
    private SharedPreferences.Editor editor = null;
    private SharedPreferences mySharedPreferences1 = null;
    
    /**
     * 当前fragment所要连接的接口
     */
    public interface LoginInputListener{
        /**
         * 当前fragment所连接的activity或者宿主fragment所要实现的接口
         */
        public void onLoginInputComplete(String login,String password);
    }

    @SuppressLint("InflateParams") @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.telwrite, null);
        telnamenew = (EditText) dialogView.findViewById(R.id.id_txt_username);
        // These views are inflated here but read only when the positive button is clicked.
        telnumnew = (EditText) dialogView.findViewById(R.id.id_txt_phonenum);
        
		builder.setView(dialogView).setPositiveButton("确定",
			new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int id) {
				//如果点击确定后号码为空那么就提示错误并中断事件监听
            	if(TextUtils.isEmpty(telnamenew.getText())||TextUtils.isEmpty(telnumnew.getText())){
				Toast.makeText(getActivity().getApplicationContext(), "电话名和号码不能为空", Toast.LENGTH_SHORT).show();
				//刷新页面
				MainActivity activity = (MainActivity) getActivity(); 
				activity.getAdapter().reLoad();
				return;
            	}
            	mySharedPreferences1 = getActivity().getSharedPreferences("telinfo",Activity.MODE_PRIVATE);
            	String telname = mySharedPreferences1.getString("telname", "");
    			String telnum = mySharedPreferences1.getString("telnum", "");
    			SharedPreferences.Editor editor = mySharedPreferences1.edit();
    			// When a stored string is empty, the typed values are written alone so the first
    			// entry has no leading bar. Otherwise each value is appended after a bar, so names
    			// A|B plus C gives A|B|C.
    			if(telname==""||telnum==""){
    				editor.putString("telname", telnamenew.getText().toString());
	    			editor.putString("telnum", telnumnew.getText().toString());
	    			editor.commit();
	        	}
	        	else{
	        		// Name and number are appended together so that index i in both strings keeps
	        		// naming the same contact, which the index-based delete dialog relies on.
	        		editor.putString("telname", telname+"|"+telnamenew.getText().toString());
	    			editor.putString("telnum", telnum+"|"+telnumnew.getText().toString());
	    			// commit writes synchronously before the adapter reloads.
	    			editor.commit();
	        	}
            	//刷新页面
				MainActivity activity = (MainActivity) getActivity(); 
				activity.getAdapter().reLoad();
            }
                   
        }).setNegativeButton("取消", null);  
        return builder.create();
    }
}
