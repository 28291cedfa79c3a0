/*
 * Finds the fragments a ViewPager's FragmentPagerAdapter has added, by rebuilding their tag from
 * the pager's view id and the page position and looking it up in the FragmentManager.
 */
package com.vallenix.android.common.misc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public abstract class FbFragmentPagerAdapter extends FragmentPagerAdapter {
	private final FragmentManager fm;

	public FbFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		this.fm = fm;
	}

	/**
	 * Returns null when no fragment with the page's tag is attached.
	 */
	public Fragment getPage(ViewPager container, int position) {
		return fm.findFragmentByTag(getPageTag(container, position));
	}

	public Fragment getCurrentPage(ViewPager container) {
		return getPage(container, container.getCurrentItem());
	}

	/**
	 * Matches the support FragmentPagerAdapter's tag format as long as getItemId returns the
	 * position.
	 */
	public static String getPageTag(ViewPager container, int position) {
		return "android:switcher:" + container.getId() + ":" + position;
	}
}
