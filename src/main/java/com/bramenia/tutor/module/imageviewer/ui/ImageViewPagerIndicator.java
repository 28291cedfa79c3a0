/*
 * Draws one dot per ViewPager page in a horizontal row and highlights the dot of the current page.
 * setViewPager adds listeners for page selection and adapter changes and builds the dots once.
 * refresh rebuilds the dots from the adapter count, while setCurrentIndex only restyles the dots
 * that exist. count and the dots list must agree in size, because setCurrentIndex reads dots by
 * index up to count.
 */
package com.bramenia.tutor.module.imageviewer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramenia.android.common.helper2.DimensionKt;
import com.bramenia.tutor.module.imageviewer.R;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPagerIndicator extends LinearLayout {
    private int count = 0;
    private int currentIndex = 0;
    /**
     * Gap in pixels placed to the left of every dot except the first.
     */
    private final int dotMargin = DimensionKt.dpToPx(12);
    private final int dotSize = DimensionKt.dpToPx(8);
    /**
     * Rebuilt in refresh so that its size matches count.
     */
    private List<View> dots = new ArrayList<>();

    public ImageViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ImageViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager) {
        // A null pager is ignored. Listeners are added on each call, so calling this twice with
        // the same pager registers them twice.
        if(pager == null) {
            return;
        }
        // 监听页面切换
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 监听 adapter 变化
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter pagerAdapter, PagerAdapter pagerAdapter2) {
                // Rebuilds the dots for the new adapter; if the new adapter is null, refresh
                // returns early and the old dots stay.
                refresh(pager, pagerAdapter2);
            }
        });
        // Builds the dots for the adapter already set; if there is none yet, the adapter listener
        // builds them later.
        refresh(pager, pager.getAdapter());
    }

    private void setCurrentIndex(int i) {
        currentIndex = i;
        for (int j = 0; j < count; j++) {
            // Restyles every existing dot; for example, with count 3 and i 1, only the middle dot
            // gets the selected drawable.
            dots.get(j).setBackgroundResource(getIndicatorBackground(currentIndex == j));
        }
    }

    private int getIndicatorBackground(boolean select) {
        return select ? R.drawable.tutor_image_viewer_indicator_selected : R.drawable.tutor_image_viewer_indicator_normal;
    }

    private void refresh(ViewPager pager, PagerAdapter adapter) {
        if(pager == null || adapter == null) {
            return;
        }
        // count and currentIndex are read fresh from the adapter and pager here, not kept from an
        // earlier state.
        count = adapter.getCount();
        currentIndex = pager.getCurrentItem();
        dots.clear();
        // Old dot views are removed before new ones are added, so the row never holds two sets.
        removeAllViews();
        if (count > 0) {
            Context context = getContext();
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams lp = new LayoutParams(dotSize, dotSize);
                // The first dot gets no left margin, so n dots span n × 8dp plus (n − 1) × 12dp.
                if(i > 0) {
                    lp.leftMargin = dotMargin;
                }
                View dot = new View(context);
                dot.setLayoutParams(lp);
                dot.setBackgroundResource(getIndicatorBackground(currentIndex == i));
                dots.add(dot);
                addView(dot, lp);
            }
        }
    }
}
