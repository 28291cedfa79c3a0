package com.vallenix.android.tutorcommon.misc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Custom version of FragmentPagerAdapter that returns a deterministic tag name for each fragment,
 * making it possible to reference the fragment.
 */
public abstract class FbFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept so fragments can be looked up by tag through the manager.
     */
    private final FragmentManager fm;

    public FbFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public Fragment getPage(ViewPager viewPager, int position) {
        return fm.findFragmentByTag(FbFragmentPagerAdapter.getPageTag(viewPager, position));
    }

    public Fragment getCurrentPage(ViewPager viewPager) {
        return getPage(viewPager, viewPager.getCurrentItem());
    }

    /**
     * The tag has the form "android:switcher:<viewPager id>:<position>", for example
     * "android:switcher:2131:0". getPage depends on pages being added under this exact format.
     */
    public static String getPageTag(ViewPager viewPager, int position) {
        return "android:switcher:" + viewPager.getId() + ":" + position;
    }
}
