/*
 * Supplies a fixed list of prebuilt views to a ViewPager. Each page is the view at its list index:
 * instantiateItem adds it to the container and returns the view itself as the page key,
 * isViewFromObject matches that key by identity, and destroyItem removes it again.
 */
package com.calvotix.customer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ADPagerAdapter extends PagerAdapter {
	private Context context;
	private List<View> views;

	public ADPagerAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages rather than an exception.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

}
