/*
 * Builds a lasso outline by scaling each incoming point and joining it to the previous one with a
 * straight line. Drawing uses a dashed copy of the caller's paint in a fixed resource color.
 */
package com.vallenix.tutor.live.data.stroke;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.vallenix.tutor.live.LiveResources;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;

public class LassoPathStroke extends PathStroke {
    private static final float[] dashPattern = {ScreenUtils.dpToPx(6.0F), ScreenUtils.dpToPx(6.0F)};
    private static final int strokeWidth = ScreenUtils.dpToPx(2.0F);

    @Override
    public void addPoint(WidthPoint inputPoint) {
        // X is multiplied by 1053, y by 789 and width by 1.75, so (0.5, 0.5, width 2) becomes
        // (526.5, 394.5, 3.5).
        WidthPoint point = new WidthPoint(inputPoint.getX() * 1053.0F,
                inputPoint.getY() * 789.0F,
                inputPoint.getWidth() * 1.75f);
        if (this.startPoint == null) {
            this.path.moveTo(point.getX(), point.getY());
            this.startPoint = point;
        } else {
            this.path.lineTo(point.getX(), point.getY());
        }
    }

    @Override
    protected Paint createPaint(Paint src) {
        // Copying leaves the caller's paint unchanged, and the resource color replaces any color
        // it carried.
        Paint newPaint = new Paint(src);
        newPaint.setStyle(Paint.Style.STROKE);
        newPaint.setPathEffect(new DashPathEffect(dashPattern, 0));
        newPaint.setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_support_engine_color_lasso));
        newPaint.setStrokeWidth(strokeWidth);
        return newPaint;
    }
}
