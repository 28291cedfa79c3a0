/*
 * Draws a progress ring: a full background circle with a foreground arc on top whose sweep is
 * percent of a full turn, starting at the top. onSizeChanged sets the radius from the shorter
 * side, while setPercent and setStrokeWidth store a value and ask for a redraw.
 */
package com.vallenix.tutor.oneonone.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramenia.android.common.util.DensityUtil;

public class CirclePercentView extends View
{
    private float percent = 0.0f;
    /**
     * Half of 10dp, because createPaint doubles it to get the paint width.
     */
    private int strokeWidth = isInEditMode() ? 10 : DensityUtil.dp2px(10) / 2;
    private RectF arcRect = new RectF();
    private float radius;


    public CirclePercentView(Context context)
    {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    public CirclePercentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    public CirclePercentView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    public void setStrokeWidth(int width)
    {
        strokeWidth = width;
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w, h) / 2.0f;
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        float sweepAngle = percent * 360.0f;
        Paint backgroundPaint = createPaint(0xffff6256);
        Paint foregroundPaint = createPaint(0xff36d843);
        // The ring's radius is radius minus strokeWidth and the paint is twice strokeWidth wide,
        // so its outer edge reaches radius. In a 100×100 view with strokeWidth 10, the ring spans
        // 30 to 50 from the centre and arcRect runs from 10,10 to 90,90.
        arcRect.set(strokeWidth, strokeWidth, radius * 2 - strokeWidth, radius * 2 - strokeWidth);

        canvas.drawCircle(radius, radius, radius - strokeWidth, backgroundPaint);
        // 270 degrees is the top on a Canvas and the sweep runs clockwise, so percent 0.25 gives
        // 90 degrees and ends at the right.
        canvas.drawArc(arcRect, 270f, sweepAngle, false, foregroundPaint);
    }


    private Paint createPaint(int color)
    {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth * 2);
        return p;
    }


    public void setPercent(float percent)
    {
        this.percent = percent;
        invalidate();
    }
}
