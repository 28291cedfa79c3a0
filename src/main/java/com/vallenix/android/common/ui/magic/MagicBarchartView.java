/*
 * Draws a two-part stacked bar that grows up from the bottom edge. The bottom segment is drawn
 * first and the top segment above it, each scaled by currentRatio. renderWithAnimation stores the
 * data and schedules doAnimation on a Handler. Each frame raises linear progress by 0.1, eases it
 * through a decelerating curve and redraws, until progress reaches 1. renderWithoutAnimation draws
 * the full bar at once.
 */
package com.vallenix.android.common.ui.magic;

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

    /**
     * Milliseconds between animation frames, and before the first frame.
     */
    private int delay = 300; //帧率
    private Handler handler;
    private Runnable animation;

    /**
     * A factor of 1 gives the standard decelerate curve 1 - (1 - t)^2.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(1);

    //data
    private int topHeight = 0;
    private int bottomHeight = 0;
    private int topColorId;
    private int bottomColorId;

    /**
     * Linear animation progress, raised by stepRatio each frame.
     */
    private float originRatio = 0;  // 0 to 1
    /**
     * Eased progress that onDraw uses to scale both heights.
     */
    private float currentRatio = 0; // 0 to 1

    private final float targetRatio = 1f;
    private final float stepRatio = 0.1f;

    public MagicBarchartView(Context context)
    {
        super(context);
        init();
    }

    public MagicBarchartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MagicBarchartView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.reset();
        // Drawing goes into an offscreen layer, which restoreToCount composites back.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // draw sub view here:

        paint.setAntiAlias(true);

        // draw bottom view
        int top = getHeight();
        // A zero height skips its segment. Colour IDs are resolved as resources on every draw.
        if (bottomHeight != 0)
        {
            paint.setColor(getResources().getColor(bottomColorId));
            // Example: with currentRatio 0.75, a bottomHeight of 200 draws 150 pixels ending at
            // the bottom edge.
            int bottomThisHeight = (int)(bottomHeight * currentRatio);
            top = top - bottomThisHeight;
            canvas.drawRect(0, top, getWidth(), top+bottomThisHeight, paint);
        }
        // draw top view
        if (topHeight != 0)
        {
            paint.setColor(getResources().getColor(topColorId));
            int topThisHeight = (int)(topHeight * currentRatio);
            // The top segment starts where the bottom one ended, so the two stack.
            top = top - topThisHeight;
            canvas.drawRect(0, top, getWidth(), top+topThisHeight, paint);
        }

        canvas.restoreToCount(saved);
    }

    public void renderWithAnimation(int topColorId, int bottomColorId, int topHeight, int bottomHeight)
    {
        // Created lazily on the calling thread, so the first call needs a thread with a Looper,
        // such as the UI thread.
        if (handler == null)      handler = new Handler();
        if (animation == null) {
            animation = new Runnable() {
                @Override
                public void run() {
                    doAnimation();
                }
            };
        }
        this.topColorId = topColorId;
        this.bottomColorId = bottomColorId;
        this.topHeight = topHeight;
        this.bottomHeight = bottomHeight;
        // Restarts progress from zero; currentRatio keeps its old value until the first frame
        // runs.
        this.originRatio = 0;

        // Removing first keeps only one chain of frames running when this is called repeatedly.
        handler.removeCallbacks(animation);
        handler.postDelayed(animation, delay);
    }

    public void renderWithoutAnimation(int topColorId, int bottomColorId, int topHeight, int bottomHeight)
    {
        this.topColorId = topColorId;
        this.bottomColorId = bottomColorId;
        this.topHeight = topHeight;
        this.bottomHeight = bottomHeight;
        // Full height at once, with no easing.
        this.currentRatio = 1;
        invalidate();
    }

    final void doAnimation()
    {
        originRatio += stepRatio;
        // Example: the first frame moves originRatio to about 0.1, which gives a currentRatio of
        // about 0.19.
        this.currentRatio = interpolator.getInterpolation(originRatio);
        invalidate();

        // Stops rescheduling once progress reaches 1, after roughly ten frames.
        if (originRatio < 1)
        {
            handler.postDelayed(animation, delay);
        }
    }
}
