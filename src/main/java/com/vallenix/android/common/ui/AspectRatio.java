/*
 * Builds exact measure specs that hold a view to a fixed ratio. The view is measured once, passed
 * to makeMeasureSpec, and measured again with the two returned specs.
 */
package com.vallenix.android.common.ui;

import android.view.View;

/**
 * Fixes one side of a view from the other: the height is width * ratio when matching the width,
 * else the width is height * ratio. The view must have been measured once before.
 */
public class AspectRatio {

    private final double ratio;
    private final boolean matchWidth;

    public AspectRatio(double ratio) {
        // Defaults to matching the width, so the height follows it.
        this(ratio, true);
    }

    public AspectRatio(double ratio, boolean matchWidth) {
        this.ratio = ratio;
        this.matchWidth = matchWidth;
    }

    public double getRatio() {
        return ratio;
    }

    public boolean isMatchWidth() {
        return matchWidth;
    }

    private int applyRatio(int measure) {
        // The cast truncates toward zero: width 301 with ratio 0.5 gives 150.5, which is returned
        // as 150.
        return (int) (measure * ratio);
    }

    /**
     * The width and height measure specs, both EXACTLY.
     */
    public int[] makeMeasureSpec(View view) {
        int[] specs = new int[2];
        if (matchWidth) {
            int width = view.getMeasuredWidth();
            specs[0] = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            // Example: ratio 0.75 and a measured width of 400 give specs of 400 by 300, both
            // EXACTLY.
            specs[1] = View.MeasureSpec.makeMeasureSpec(applyRatio(width), View.MeasureSpec.EXACTLY);
        } else {
            int height = view.getMeasuredHeight();
            specs[0] = View.MeasureSpec.makeMeasureSpec(applyRatio(height), View.MeasureSpec.EXACTLY);
            specs[1] = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        return specs;
    }
}
