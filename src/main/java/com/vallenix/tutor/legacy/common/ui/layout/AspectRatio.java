/*
 * Turns a view's already measured width or height into a pair of EXACTLY measure specs, with the
 * other side set to that size times a fixed ratio, so a layout can re-measure itself at that
 * shape.
 */
package com.vallenix.tutor.legacy.common.ui.layout;

import android.view.View;

public class AspectRatio
{
    private double ratio;
    private boolean matchWidth;

    public AspectRatio(double ratio, boolean matchWidth)
    {
        this.ratio = ratio;
        this.matchWidth = matchWidth;
    }

    /**
     * Scales the driving side by the ratio.
     */
    private int applyRatio(int measure)
    {
        return (int) (measure * ratio);
    }

    /**
     * Returns {widthSpec, heightSpec}, so the view must already be measured. With matchWidth and a
     * ratio of 0.75, a measured width of 401 gives a height of (int) 300.75 = 300.
     */
    public final int[] getMeasureSpecs(View view)
    {
        int[] measureSpecs = new int[2];

        if (this.matchWidth)
        {
            int specValue = view.getMeasuredWidth();
            measureSpecs[0] = View.MeasureSpec.makeMeasureSpec(specValue, View.MeasureSpec.EXACTLY);
            measureSpecs[1] = View.MeasureSpec.makeMeasureSpec(applyRatio(specValue), View.MeasureSpec.EXACTLY);
        }
        else
        {
            int specValue = view.getMeasuredHeight();
            measureSpecs[0] = View.MeasureSpec.makeMeasureSpec(applyRatio(specValue), View.MeasureSpec.EXACTLY);
            measureSpecs[1] = View.MeasureSpec.makeMeasureSpec(specValue, View.MeasureSpec.EXACTLY);
        }

        return measureSpecs;
    }

}
