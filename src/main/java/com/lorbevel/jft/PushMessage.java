/*
 * Lists stored push messages and lets the user delete one or all of them. onCreate reads the
 * "|"-joined titles and texts from "pushinfo". With data it fills a ListView through datashow;
 * otherwise it shows an empty-state layout. The in-memory list is the working copy: a single
 * delete removes the row, rebuilds both joined strings from the rows that remain and writes them
 * back. When no rows remain, the keys are set to empty and the empty layout returns, while
 * deleting everything removes the three keys outright.
 */
package com.lorbevel.jft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessage extends Activity {
	/**
	 * Row chosen by the last long-press, read later by the dialog's confirm handler.
	 */
	private int pos;
	private SharedPreferences mySharedPreferences = null;
	private ListView datalist = null;
	private SimpleAdapter adapter;
	private String[] Strinfotitle;
	private String[] Strinfo;
	/**
	 * Accumulators for rebuilding the joined strings; reset to empty after each write.
	 */
	private String infoStrT;
	private String infoStrW;

	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mySharedPreferences = getSharedPreferences("pushinfo",
				Activity.MODE_PRIVATE);
		String infotitle = mySharedPreferences.getString("infotitle", "");
		String info = mySharedPreferences.getString("info", "");

		// Only info decides which layout is shown.
		if (!"".equals(info)) {
			setContentView(R.layout.push_listshow);
			datalist = (ListView) findViewById(R.id.infolist);
			datalist.setDivider(null);

			// The "|" is escaped because split takes a regex, and the -1 keeps an empty last
			// entry. Titles and texts pair up by index.
			Strinfotitle = infotitle.split("\\|", -1);
			Strinfo = info.split("\\|", -1);
			datashow(Strinfotitle, Strinfo);
			Toast.makeText(getApplicationContext(), "长按可删除指定信息", Toast.LENGTH_SHORT)
			.show();
		} else {

			setContentView(R.layout.push_message);

		}
	}

	/*-------------------显示ListView数据-----------------*/
	public void datashow(String[] infotitle, String[] info) {
		list.clear();
		// Titles are read at the same indexes as the texts, so infotitle[x] pairs with info[x] for
		// every x in info.
		for (int x = 0; x < info.length; x++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// The six leading spaces are display padding on each row; a delete strips them again.
			map.put("infotitlex", "      " + infotitle[x]);
			map.put("infotxtx", "      " + info[x]);
			// Inserting at 0 reverses the stored order so the newest message is on top; stored
			// "A|B|C" lists as C, B, A.
			list.add(0, map);
		}

		// The keys infotitlex and infotxtx fill the two TextViews of each row.
		adapter = new SimpleAdapter(this, list, R.layout.push_listview,
				new String[] { "infotitlex", "infotxtx" }, new int[] {
						R.id.infotitletext, R.id.infotext });

		datalist.setAdapter(adapter);
		datalist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				pos = position;

				Dialog dialog = new AlertDialog.Builder(PushMessage.this)
						.setTitle("删除")
						.setMessage("您确定要删除这条信息吗？")

						// 设置图标
						.setIcon(R.drawable.ic_dialog_alert_holo_light)

						// 设置确定按钮
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// pos is a position in this list, and it matches the
										// adapter position because the adapter wraps this same
										// list.
										list.remove(pos);
										adapter.notifyDataSetChanged();
										datalist.invalidate();
										// Walks from the bottom row up to undo the reversal. After
										// deleting B, rows C and A give "A|C", the stored
										// oldest-first order again. The first pass, where i ==
										// size-1, starts each string without a separator.
										for (int i = list.size() - 1; i >= 0; i--) {
											if (i == list.size() - 1) {
												HashMap<String, String> map = (HashMap<String, String>) datalist
														.getItemAtPosition(i);
												infoStrT = map
														.get("infotitlex").substring(6);
												infoStrW = map.get("infotxtx").substring(6);
											} else {
												HashMap<String, String> map = (HashMap<String, String>) datalist
														.getItemAtPosition(i);
												infoStrT = infoStrT
														+ "|"
														+ map.get("infotitlex").substring(6);
												infoStrW = infoStrW + "|"
														+ map.get("infotxtx").substring(6);
											}

										}
										// An empty list leaves the accumulators unset, so that
										// case writes empty strings and returns to the empty
										// layout.
										if (list.size() != 0) {
											SharedPreferences.Editor editor = mySharedPreferences
													.edit();
											editor.putString("infotitle",
													infoStrT);
											editor.putString("info", infoStrW);
											editor.commit();
											infoStrT = "";
											infoStrW = "";
										} else {
											SharedPreferences.Editor editor = mySharedPreferences
													.edit();
											editor.putString("infotitle", "");
											editor.putString("info", "");
											editor.commit();
											setContentView(R.layout.push_message);
										}

									}

								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										return;
									}
								}).create();// 创建dialog

				dialog.show();

				return true;
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getActionBar().setDisplayHomeAsUpEnabled(true);// 给左上角图标的左边加上一个返回的图标
		getMenuInflater().inflate(R.menu.pushmessage, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.deleteinfo:
			exitDialog();
			return true;
		case android.R.id.home:
			PushMessage.this.finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private void exitDialog() {
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("删除")
				.setMessage("您确定要删除全部信息吗？")

				// 设置图标
				.setIcon(R.drawable.ic_dialog_alert_holo_light)

				// 设置确定按钮
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Removing the keys makes getString fall back to "", which
								// onCreate treats as having no messages.
								SharedPreferences.Editor editor = mySharedPreferences.edit();
								editor.remove("infotitle");
								editor.remove("info");
								editor.remove("rflag");
								editor.commit();
								
								setContentView(R.layout.push_message);
							}

						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				}).create();// 创建dialog
		dialog.show();

	}

	  @Override 
	   // 捕捉返回事件按钮  
	   public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // 是否触发按键为back键  
	    if (keyCode == KeyEvent.KEYCODE_BACK) { 
	    	// Back closes the list directly, with no confirmation.
	    	finish();
	    }

	    return false;    
	   }
}
