/*
 * Handles a tap on one tab: it animates the strip's indicator to that tab's resting bounds (offset
 * 0), then switches the ViewPager to that page without a smooth scroll.
 */
package com.vallenix.tutor.infra.widget;

import android.util.Pair;
import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Pair<Float, Float> directions = strip.getIndicatorBounds(position, 0);

        strip.animateIndicator(directions.first, directions.second);

        strip.viewPager.setCurrentItem(position, false);
    }
}
