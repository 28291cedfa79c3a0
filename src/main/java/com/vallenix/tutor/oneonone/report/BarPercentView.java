/*
 * Draws three filled bars side by side across the view's width, each bar as wide as its share of
 * the total and starting as equal thirds. setItems turns three counts into those shares and
 * redraws, and onSizeChanged supplies the width that onDraw multiplies them by.
 */
package com.vallenix.tutor.oneonone.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramenia.android.common.util.DensityUtil;

public class BarPercentView extends View
{
    private final int barCount = 3;
    /**
     * Shares that sum to 1 make the three bars together span the full width.
     */
    private Float[] ratios = new Float[] {0.33333334f, 0.33333334f, 0.33333334f};
    private Paint[] barPaints = createPaints();
    private int width;
    private RectF barRect = new RectF();


    public BarPercentView(Context context)
    {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    public BarPercentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    public BarPercentView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        float xCursor = 0;
        for (int i = 0; i < barCount; i ++)
        {
            // Each bar starts where the previous one ended; its height is 20dp on a device and a
            // fixed 40 in the layout editor.
            barRect.set(xCursor, 0, xCursor + ratios[i] * width, isInEditMode() ? 40 : DensityUtil.dp2px(20.0f));
            canvas.drawRect(barRect, barPaints[i]);
            xCursor += ratios[i] * width;
        }
    }


    private Paint createPaint(int color)
    {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(color);
        p.setStrokeWidth(isInEditMode() ? 20 : DensityUtil.dp2px(10));
        return p;
    }


    private Paint[] createPaints()
    {
        return new Paint[] {
            createPaint(0xffc587ff),
            createPaint(0xff34d5fd),
            createPaint(0xff54ed91)
        };
    }


    /**
     * Arrays whose length is not 3 are ignored. Example: {1, 2, 1} sums to 4 and gives ratios
     * 0.25, 0.5 and 0.25, so on a 400-wide view the bars span 0–100, 100–300 and 300–400.
     */
    public void setItems(int[] items)
    {
        if (items.length != barCount)
        {
            return;
        }
        float sum = 0;
        for (int item : items)
        {
            sum += item;
        }
        for (int i = 0; i < barCount; i ++)
        {
            // sum is a float, so this is floating-point division and not integer division.
            ratios[i] = items[i] / sum;
        }

        invalidate();
    }
}
