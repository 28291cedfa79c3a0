/*
 * Builds a pair of EXACTLY measure specs from a view's measured size, keeping one side and
 * deriving the other as that side times ratio; call it only after the view has been measured.
 */
package com.zensazo.android.common.layout;

import android.view.View;

public class AspectRatio {
    private double ratio;
    private boolean widthBased;

    /**
     * 根据宽/高计算另一个值
     */
    private int scaleByRatio(int x) {
        // Truncates: 301 times 0.5 gives 150.
        return (int) (x * ratio);
    }

    public final int[] measureSpecs(View view) {
        int[] specs = new int[2];
        // Index 0 is the width spec and index 1 the height spec in both branches.
        if (widthBased) {
            int w = view.getMeasuredWidth();
            specs[0] = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
            specs[1] = View.MeasureSpec.makeMeasureSpec(scaleByRatio(w), View.MeasureSpec.EXACTLY);
        }
        else {
            int h = view.getMeasuredHeight();
            specs[0] = View.MeasureSpec.makeMeasureSpec(scaleByRatio(h), View.MeasureSpec.EXACTLY);
            specs[1] = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        }
        return specs;
    }
}
