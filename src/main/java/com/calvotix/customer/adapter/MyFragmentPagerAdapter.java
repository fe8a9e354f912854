/*
 * Serves a list of prebuilt fragments to a ViewPager through FragmentPagerAdapter, one page per
 * list entry.
 */
package com.calvotix.customer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 *
 * 标签页适配器
 *
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	
	private ArrayList<Fragment> fragments;
	
	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	/**
	 * With this constructor the list stays null, so getCount returns 0 and getItem is never asked
	 * for a page.
	 */
	public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
	 
	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
	
    /**
     * 根据ViewPager的currentItem 来获取当前的page的fragment(是获取的viewpager中存放的Fragment集合的Item)
     */
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Defers to the superclass, whose default reports every page as unchanged, so existing
		// fragments are kept on data changes.
		return super.getItemPosition(object);
    }
	
}
