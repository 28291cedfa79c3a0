/*
 * Draws a ring-shaped progress indicator: a full background circle with an arc on top whose sweep
 * follows a percentage, stroked with a sweep gradient between two theme-resolved colors. setData
 * turns a cur/total pair into that percentage and drops the cached gradient. onMeasure forces the
 * content area to a square, and onSizeChanged builds the arc rectangle that both onDraw and the
 * gradient read. A theme change also clears the cached gradient, so its colors are resolved again
 * on the next draw.
 */
package com.zensazo.android.common.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;

public class ArcProgressView extends View implements ThemeAware
{
    /**
     * Both paints are anti-aliased strokes; their color and shader are only assigned in onDraw.
     */
    private Paint backPaint = createStrokePaint();
    private Paint progressPaint = createStrokePaint();
    /**
     * Stays null until onSizeChanged runs, and onDraw and getSweepGradient read it directly, so
     * they depend on a size change having happened first.
     */
    private RectF arcRect;

    //maxProgress 100%
    private float progress;

    private float strokeWidth;
    private float minProgress;

    private SweepGradient sweepGradient;

    private boolean clockwise;
    private int startAngle;
    private int gradientStartColor;
    private int gradientEndColor;
    private int backgroundColor;

    public ArcProgressView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ArcProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ArcProgressView(Context context)
    {
        super(context);
    }

    private static Paint createStrokePaint()
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    public void setMinProgress(float minProgress)
    {
        this.minProgress = minProgress;
    }

    /**
     * Converts to a percentage, e.g. cur 3 and total 4 give 75. A zero total gives 0 instead of
     * dividing by zero. The result is then raised to at least minProgress, and cur above total
     * yields more than 100.
     */
    public void setData(float cur, float total)
    {
        if (Float.compare(total, 0F) == 0)
        {
            progress = 0F;
        }
        else
        {
            progress = cur * 100 / total;
        }
        if (progress < minProgress)
        {
            progress = minProgress;
        }

        // The gradient's end stop depends on progress, so the cached gradient is dropped and
        // rebuilt on the next draw.
        sweepGradient = null;
        invalidate();
        requestLayout();
    }

    /**
     * Builds the gradient lazily around the arc's center, with the start color at position 0 and
     * the end color at the progress fraction, e.g. progress 40 puts the end stop at 0.4.
     */
    private SweepGradient getSweepGradient()
    {
        if (sweepGradient == null)
        {
            int[] gradientColors = new int[]
            {
                    resolveThemeColor(gradientStartColor),
                    resolveThemeColor(gradientEndColor)
            };
            // Progress is a percentage, so it is divided by 100 to give the gradient's end as a
            // fraction of the circle, matching the drawn arc.
            float[] gradientPositions = new float[]
            {
                    0,
                    Math.min(progress * 1.0f / 100, 1.0f)
            };
            sweepGradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), gradientColors,
                    gradientPositions);
        }

        return sweepGradient;
    }

    /**
     * The color fields hold ids that are looked up through the current theme and then read as
     * colors, so every draw uses the theme in effect at that moment.
     */
    private int resolveThemeColor(int colorAttrId)
    {
        return getContext().getResources().getColor(
                ThemeUtils.getResourceId(getContext(), ThemePlugin.getInstance().theme, colorAttrId));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        this.backPaint.setColor(resolveThemeColor(backgroundColor));
        canvas.drawArc(arcRect, startAngle, 360, false, backPaint);

        this.progressPaint.setShader(getSweepGradient());
        // The sweep is progress / 100 * 360 degrees, e.g. 25 gives 90, and it is negated to -90
        // when the arc runs counterclockwise from startAngle.
        int direction = clockwise ? 1 : -1;
        canvas.drawArc(arcRect, startAngle, progress / 100 * 360 * direction, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        // A zero dimension borrows the other one. The smaller padded side then sets a square
        // content area: 300x200 with padding 10 on every side gives content 280x180, a side of
        // 180, and a measured size of 200x200.
        if (measuredHeight == 0)
        {
            measuredHeight = measuredWidth;
        }
        if (measuredWidth == 0)
        {
            measuredWidth = measuredHeight;
        }
        int width = measuredWidth - this.getPaddingLeft() - this.getPaddingRight();
        int height = measuredHeight - this.getPaddingTop() - this.getPaddingBottom();
        int lineWidth = width > height ? height : width;
        int measuredW = this.getPaddingLeft() + lineWidth + this.getPaddingRight();
        int measuredH = this.getPaddingTop() + lineWidth + this.getPaddingBottom();

        this.setMeasuredDimension(measuredW, measuredH);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Inset by the stroke width on top of the padding, so the stroke, which straddles the
        // rectangle's edge, stays inside the padded area.
        this.arcRect = new RectF(strokeWidth + this.getPaddingLeft(), strokeWidth + this.getPaddingTop(), w
                - strokeWidth - this.getPaddingRight(), h - strokeWidth - this.getPaddingBottom());
    }

    @Override
    public final void applyTheme()
    {
        // The cached gradient holds colors resolved from the previous theme, so it is discarded
        // before redrawing.
        this.sweepGradient = null;
        this.invalidate();
    }

    public ThemePlugin getThemePlugin()
    {
        return ThemePlugin.getInstance();
    }

    @Override
    public final boolean isThemeEnabled()
    {
        return true;
    }
}
