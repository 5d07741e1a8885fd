/*
 * Hosts the app's three-page swipe interface and its top menu. At start-up it can join two
 * string-array resources into "|"-separated strings and store them under the "telinfo"
 * preferences. Then initView builds the pager with three fragments, initEvent wires the bottom
 * tabs, and setSelect(0) opens the first page. Tab taps and swipes both end in setTab, which
 * darkens all three tabs and lights the chosen one, so the bar and the pager stay in step. Back
 * and the home icon ask for confirmation before finishing, and menu items open the other screens
 * or trigger an update check.
 */
package com.lorbevel.jft;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevel.jft.adapter.MainPagerAdapter;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private ViewPager mViewPager;// 页卡内容
	private List<Fragment> mFragments; // Tab页面列表
	private LinearLayout mTabjiaoxue;// 底部标签
	private LinearLayout mTablianluo;
	private LinearLayout mTabxinxi;
	private ImageButton mImgjiaoxue;
	private ImageButton mImglianluo;
	private ImageButton mImgxinxi;
	private FragmentPagerAdapter mAdapter;
	private FragmentManager mFragmentManager;
	private MainPagerAdapter adapter = null;
	private String telnameStrC;
	private String telnumStrC;
	private SharedPreferences.Editor editor = null;
	private SharedPreferences mySharedPreferences1 = null;
	private SharedPreferences mySharedPreferences2 = null;
	private TextView t1;
	private TextView t2;
	private TextView t3; // 底部标签文字定义
	/**
	 * Raw resource arrays, read only while seeding the preferences; telnameStrC and telnumStrC
	 * hold their joined forms.
	 */
	private String[] jinyjitelname;
	private String[] jinyjitelnum;
	private PushAgent mPushAgent; // 消息推送服务

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registers with the push service and routes received messages to PushIntentService, which
		// stores them in the "pushinfo" preferences that PushMessage lists.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mPushAgent.enable();  // 开启消息推送
		mPushAgent.setPushIntentServiceClass(PushIntentService.class);
		mySharedPreferences1 = getSharedPreferences("telinfo", MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences1.edit();
		String telname = mySharedPreferences1.getString("telname", "");
		String telnum = mySharedPreferences1.getString("telnum", "");

		if (telname == "" && telnum == "") { // 第一次启动程序时将资源中的电话信息写入共享变量
			// Names and numbers come from two separate arrays joined in the same order, so the
			// i-th name and the i-th number take the same position in their strings.
			jinyjitelname = getResources().getStringArray(R.array.jinyjitelname);
			jinyjitelnum = getResources().getStringArray(R.array.jinyjitelnum);

			// Joins with "|" and no trailing separator, so {"A","B","C"} becomes "A|B|C". The
			// first element starts the string, so the field's initial null is never concatenated.
			for (int i = 0; i < jinyjitelname.length; i++) {
				if (i == 0) {
					telnameStrC = jinyjitelname[i];
				} else {
					telnameStrC = telnameStrC + "|" + jinyjitelname[i];
				}
			}
			for (int j = 0; j < jinyjitelnum.length; j++) {
				if (j == 0) {
					telnumStrC = jinyjitelnum[j];
				} else {
					telnumStrC = telnumStrC + "|" + jinyjitelnum[j];
				}
			}

			editor.putString("telname", telnameStrC);
			editor.putString("telnum", telnumStrC);
			// commit writes synchronously, so the values are stored before initView creates the
			// pages.
			editor.commit();
		}
		// Views must be found before initEvent attaches listeners and setSelect changes the tab
		// icons; in the other order those fields would still be null.
		initView();
		initEvent();
		setSelect(0);

		// 软件自动更新
		UmengUpdateAgent.update(this);

	}

	private void initEvent() {
		mTablianluo.setOnClickListener(this);
		mTabjiaoxue.setOnClickListener(this);
		mTabxinxi.setOnClickListener(this);
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mTablianluo = (LinearLayout) findViewById(R.id.id_tab_lianluo);
		mTabjiaoxue = (LinearLayout) findViewById(R.id.id_tab_jiaoxue);
		mTabxinxi = (LinearLayout) findViewById(R.id.id_tab_xinxi);
		t1 = (TextView) findViewById(R.id.t1);
		t2 = (TextView) findViewById(R.id.t2);
		t3 = (TextView) findViewById(R.id.t3);
		mImglianluo = (ImageButton) findViewById(R.id.id_tab_weixin_img);
		mImgjiaoxue = (ImageButton) findViewById(R.id.id_tab_frd_img);
		mImgxinxi = (ImageButton) findViewById(R.id.id_tab_address_img);
		mFragments = new ArrayList<Fragment>();

		Fragment mTab01 = new Contact1();
		Fragment mTab02 = new Contact2();
		Fragment mTab03 = new Contact3();

		mFragments.add(mTab01);
		mFragments.add(mTab02);
		mFragments.add(mTab03);

		adapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
		mViewPager.setAdapter(adapter);
		// Lets the adapter ask for a fresh set of the three pages, built in the same order as the
		// initial list.
		adapter.setOnReloadListener(new MainPagerAdapter.OnReloadListener() {
			
			@Override
			public void onReload() {
				mFragments = null;
			
				List<Fragment> list = new ArrayList<Fragment>();
				list.add(new Contact1());
				list.add(new Contact2());
				list.add(new Contact3());

				adapter.setPagerItems(list);
				
			}
		});
		// Keeps the bottom bar in step with swipes; only setTab is called because the pager has
		// already moved.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// 当前页
				int currentItem = mViewPager.getCurrentItem();
				setTab(currentItem);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Maps each tab container to its page index; 0, 1 and 2 follow the order in which the
		// fragments were added.
		switch (v.getId()) {
		case R.id.id_tab_lianluo:
			setSelect(0);
			break;
		case R.id.id_tab_jiaoxue:
			setSelect(1);
			break;
		case R.id.id_tab_xinxi:
			setSelect(2);
			break;
		}
	}

	/**
	 * Used for taps and start-up. It lights the tab first, then moves the pager, whose
	 * onPageSelected may call setTab again with the same index and so repeats the same result.
	 */
	private void setSelect(int i) {
		setTab(i);
		mViewPager.setCurrentItem(i);
	}

	/**
	 * An index outside 0 to 2 leaves all three tabs dark after resetImgs.
	 */
	private void setTab(int i) {
		resetImgs(); // 设置图、字的点亮或暗
		switch (i) {
		case 0:
			mImglianluo.setImageResource(R.drawable.tab_weixin_pressed);
			t1.setTextColor(0xff2eb2eb);
			break;
		case 1:
			mImgjiaoxue.setImageResource(R.drawable.tab_find_frd_pressed);
			t2.setTextColor(0xff2eb2eb);
			break;
		case 2:
			mImgxinxi.setImageResource(R.drawable.tab_address_pressed);
			t3.setTextColor(0xff2eb2eb);
			break;
		}
	}

	private void resetImgs() {
		t1.setTextColor(Color.BLACK);
		t2.setTextColor(Color.BLACK);
		t3.setTextColor(Color.BLACK);

		mImglianluo.setImageResource(R.drawable.tab_weixin_normal);
		mImgjiaoxue.setImageResource(R.drawable.tab_find_frd_normal);
		mImgxinxi.setImageResource(R.drawable.tab_address_normal);
	}

	public MainPagerAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Both dialogs use the framework fragment manager, not the support manager that backs the
	 * pager.
	 */
	public void showEditDialog(View view) {
		EditNameDialogFragment editNameDialog = new EditNameDialogFragment();
		editNameDialog.show(getFragmentManager(), "EditNameDialog");
	}

	public void showDelDialog(View view) {
		DelNameDialogFragment delNameDialog = new DelNameDialogFragment();
		delNameDialog.show(getFragmentManager(), "DelNameDialog");
	}

	/**
	 * Confirm finishes the activity and cancel only dismisses the dialog; info is the message and
	 * titletxt the title.
	 */
	private void exitDialog(String info, String titletxt) {
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle(titletxt)
				.setMessage(info)

				// 设置图标
				.setIcon(R.drawable.ic_dialog_alert_holo_light)
				// 设置确定按钮
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}

						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				}).create();// 创建dialog
		dialog.show();
	}

	// 退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity stays open until the user confirms; other
		// keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialog("您确认退出本应用吗", "退出");
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		ActionBar actionBar = getActionBar();
		// The home arrow is reused as an exit button and handled under android.R.id.home below.
		actionBar.setDisplayHomeAsUpEnabled(true); // 给左上角图标的左边加上一个返回的图标
		getMenuInflater().inflate(R.menu.top, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		Intent intent1;
		Intent intent2;
		Intent intent3;
		// The two Sysinfo items differ only in the "one" extra, which Sysinfo uses to pick its
		// page.
		switch (item.getItemId()) {
		case R.id.menu_2d:
			intent2 = new Intent(MainActivity.this, Qcode.class);
			startActivity(intent2);
			return true;

		case R.id.menu_safe:
			intent3 = new Intent(MainActivity.this, Sysinfo.class);
			intent3.putExtra("one", "menu_safe");
			startActivity(intent3);
			return true;

		case R.id.menu_system:
			intent3 = new Intent(MainActivity.this, Sysinfo.class);
			intent3.putExtra("one", "menu_system");
			startActivity(intent3);
			return true;

		case R.id.pushinfo:
			intent1 = new Intent(MainActivity.this, PushMessage.class);
			startActivity(intent1);
			return true;

		case R.id.menu_updata:
			// Checks for an update on request, alongside the automatic update call in onCreate.
			UmengUpdateAgent.forceUpdate(getApplicationContext());
			return true;

		case android.R.id.home:
			exitDialog("您确认退出本应用吗", "退出");
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
