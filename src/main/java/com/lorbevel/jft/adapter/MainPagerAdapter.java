package com.lorbevel.jft.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Pager adapter over the main screen's tab fragments. reLoad asks the listener for new
 * fragments, and setPagerItems puts them in place of the old ones.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	public interface OnReloadListener {
		public void onReload();
	}

	private FragmentManager fm;
	private List<Fragment> fragments;
	private OnReloadListener reloadListener;

	public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fm = fm;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	// 每次刷新都重建页面
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void setOnReloadListener(OnReloadListener listener) {
		this.reloadListener = listener;
	}

	public void reLoad() {
		if (reloadListener != null) {
			reloadListener.onReload();
		}
	}

	/**
	 * The FragmentManager keeps the old pages by tag, so they are removed first; otherwise the
	 * pager would show them again instead of the new ones.
	 */
	public void setPagerItems(List<Fragment> items) {
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment f : fragments) {
			ft.remove(f);
		}
		ft.commit();
		fm.executePendingTransactions();
		fragments = items;
		notifyDataSetChanged();
	}
}
