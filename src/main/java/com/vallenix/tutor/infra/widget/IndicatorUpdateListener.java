/*
 * Drives the tab strip's indicator during a tap animation: each frame copies the animator's
 * "targetLeft" and "targetRight" values into the strip's indicator edges and redraws it. Once both
 * edges equal their targets it clears the strip's scrolling flag, so onDraw again follows the
 * pager.
 */
package com.vallenix.tutor.infra.widget;

import android.animation.ValueAnimator;

final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PagerSlidingTabStrip strip;
    final float targetLeft, targetRight;

    IndicatorUpdateListener(PagerSlidingTabStrip strip, float targetLeft, float targetRight) {
        this.strip = strip;
        this.targetLeft = targetLeft;
        this.targetRight = targetRight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (strip.indicatorLeft != targetLeft) {
            strip.indicatorLeft = (Float) animator.getAnimatedValue("targetLeft");
        }

        if (strip.indicatorRight != targetRight) {
            strip.indicatorRight = (Float) animator.getAnimatedValue("targetRight");
        }

        if (strip.indicatorLeft == targetLeft && strip.indicatorRight == targetRight) {
            strip.scrolling = false;
        }

        strip.invalidate();
    }
}
