/*
 * Drives a banner pager that advances itself every three seconds and reports clicks and page
 * impressions through the supplied callbacks. The pager's scroll-state listener and the handler
 * share one runnable. An idle state schedules the next advance, and dragging or settling cancels
 * it, so each finished smooth scroll rearms the timer. Owners call startAutoScroll after loading
 * and stopAutoScroll when pausing.
 */
package com.bramenia.tutor.infra.banner;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.infra.banner.model.BannerItem;
import com.bramenia.tutor.infra.banner.pager.BannerPager;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 轮播图控件
 */
class BannerCarousel {
    private BannerPager pager;// 轮播图
    private View rootView;
    /**
     * Uses the constructing thread's looper, so the runnable runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing pending copies first keeps only one advance queued. With one or no child
            // page, nothing moves.
            handler.removeCallbacks(this);
            if(pager != null && pager.getChildCount() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        }
    };
    BannerCarousel(View rootView,
                   List<BannerItem> banners,
                   Function1<BannerItem, Unit> onBannerItemClicked,
                   Function1<BannerItem, Unit> onBannerItemShown) {
        this.rootView = rootView;
        pager = rootView.findViewById(R.id.tutor_banner);
        pager.setVisibility(View.VISIBLE);
        pager.setOnBannerClickListener(onBannerItemClicked);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int i) {
                if(i == ViewPager.SCROLL_STATE_IDLE) {
                    handler.postDelayed(scrollRunnable,3000L);
                }else{
                    handler.removeCallbacks(scrollRunnable);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // The index is checked against the list passed to the constructor, not one given
                // later to setBanners.
                if (onBannerItemShown != null && i >= 0 && i < banners.size()) {
                    onBannerItemShown.invoke(banners.get(i));
                }
            }
        });
        setBanners(banners);
        // 如果只有一张图, 也需要触发回调
        if (onBannerItemShown != null && banners != null && banners.size() == 1) {
            onBannerItemShown.invoke(banners.get(0));
        }
    }
    void startAutoScroll(){
        handler.postDelayed(scrollRunnable,3000L);
    }
    void stopAutoScroll(){
        handler.removeCallbacks(scrollRunnable);
    }
    void setBanners(List<BannerItem> banners) {
        // A null or empty list hides the whole root view. Otherwise the pager gets the list and
        // the root is shown again.
        if (CollectionUtils.isEmpty(banners)) {
            ViewUtils.hideView(rootView, false);
        } else {
            pager.setBanners(banners);
            ViewUtils.showView(rootView, false);
        }
    }


}
