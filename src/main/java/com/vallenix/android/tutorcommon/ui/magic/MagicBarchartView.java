/*
 * Draws up to two stacked colored bars rising from the view's bottom edge and can grow them from
 * zero to full height. renderWithAnimation stores the colors and heights and posts a Runnable on a
 * Handler. Each run advances a linear progress by 0.1, maps it through a decelerating curve into
 * the scale factor that onDraw applies to both heights, and reposts itself until progress reaches
 * 1. renderWithoutAnimation sets the scale straight to full. Heights are in pixels and colors are
 * resource ids resolved on each draw.
 */
package com.vallenix.android.tutorcommon.ui.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class MagicBarchartView extends View
{
    private Paint paint;

    private Handler handler;
    private Runnable animation;

    /**
     * Milliseconds before the first step and between steps; with steps of 0.1 a full animation
     * takes about ten of these intervals.
     */
    private int delay = 300;
    /**
     * Factor 1 gives the ease-out curve 1-(1-t)², so the early steps grow the bars the most.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(1);

    private int topHeight = 0;
    private int bottomHeight = 0;
    private int topColorId;
    private int bottomColorId;

    private float originRatio = 0f;
    private float currentRatio = 0f;
    private final float targetRatio = 1f;
    private final float stepRatio = 0.1f;

    public MagicBarchartView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public MagicBarchartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MagicBarchartView(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        paint = new Paint();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.reset();
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        paint.setAntiAlias(true);
        int top = getHeight();
        // The bottom bar sits on the view's bottom edge and the top bar is stacked directly above
        // it, each scaled by currentRatio. Example: with height 200, bottom 80, top 40 and ratio
        // 0.5, the bottom bar spans 160 to 200 and the top bar 140 to 160. A height of 0 skips
        // that bar and its color lookup.
        if (bottomHeight != 0)
        {
            paint.setColor(getResources().getColor(bottomColorId));
            int h = (int) (bottomHeight * currentRatio);
            top -= h;
            canvas.drawRect(0, top, getWidth(), top + h, paint);
        }
        if (topHeight != 0)
        {
            paint.setColor(getResources().getColor(topColorId));
            int h = (int) (topHeight * currentRatio);
            top -= h;
            canvas.drawRect(0, top, getWidth(), top + h, paint);
        }
        canvas.restoreToCount(layerId);
    }

    public void renderWithAnimation(int topColorId, int bottomColorId, int topHeight,
            int bottomHeight)
    {

        if (handler == null)
        {
            handler = new Handler();
        }
        if (animation == null)
        {
            animation = new Runnable()
            {
                @Override
                public void run()
                {
                    doAnimation();
                }
            };
        }

        this.topColorId = topColorId;
        this.bottomColorId = bottomColorId;
        this.topHeight = topHeight;
        this.bottomHeight = bottomHeight;
        // Only the linear progress is reset; currentRatio keeps its old value until the first step
        // runs after the delay.
        originRatio = 0f;
        // Removing any queued run first keeps a second call from running two chains of steps at
        // once.
        handler.removeCallbacks(animation);
        handler.postDelayed(animation, delay);
    }

    public void renderWithoutAnimation(int topColorId, int bottomColorId, int topHeight,
            int bottomHeight)
    {
        this.topColorId = topColorId;
        this.bottomColorId = bottomColorId;
        this.topHeight = topHeight;
        this.bottomHeight = bottomHeight;
        currentRatio = 1f;
        invalidate();
    }

    final void doAnimation()
    {
        originRatio += stepRatio;
        // Example: after the third step progress is 0.3 and the scale is 1-0.7² = 0.51.
        currentRatio = interpolator.getInterpolation(originRatio);
        invalidate();
        // Reposting stops once progress reaches 1, where the curve gives full scale.
        if (originRatio < targetRatio)
        {
            handler.postDelayed(animation, delay);
        }
    }
}
