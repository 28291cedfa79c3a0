/*
 * Draws an arc that fills from startAngle across sweepAngle as elapsed approaches duration, with
 * the unfilled rest drawn in remainPaint. Posting the view as a Runnable animates it: each run
 * adds 20 to elapsed, redraws, and reposts itself after 1 ms until elapsed exceeds duration.
 */
package com.vallenix.tutor.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class ArcRunView extends View implements Runnable {
    public Paint remainPaint = new Paint();
    public Paint progressPaint = new Paint();
    public float startAngle;
    public float sweepAngle;
    public long duration;
    public long elapsed;

    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private RectF arcBounds = new RectF();

    @TargetApi(21)
    public ArcRunView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ArcRunView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ArcRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcRunView(Context context) {
        super(context);
    }

    Drawable background;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0);
        super.onDraw(canvas);

        // Nothing is drawn before layout or while duration is 0 or less, which also guards the
        // division by duration below.
        if (getWidth() <= 0 || getHeight() <= 0 || duration <= 0) {
            return;
        }

        // On the first drawn frame, the view's background is stored in this field and replaced by
        // a transparent color.
        if (background == null) {
            background = getBackground();
            setBackgroundColor(0);
        }
        float strokeWidth = remainPaint.getStrokeWidth();
        // Both arcs use these bounds, inset by half of remainPaint's stroke width so that the
        // stroke stays inside the view.
        arcBounds.set(strokeWidth/2, strokeWidth/2, getWidth() - strokeWidth/2, getHeight() - strokeWidth/2);

        // Example: sweepAngle 360, duration 1000 and elapsed 500 give 180 degrees, a fraction of
        // 0.5, which the accelerate-decelerate curve keeps at 0.5. Elapsed beyond duration is
        // capped at the full sweep.
        final float progressSweep = Math.min(elapsed * sweepAngle / duration, sweepAngle);
        final float progressSweepInterpolated =
            sweepAngle * interpolator.getInterpolation(progressSweep / sweepAngle);

        canvas.drawArc(arcBounds, startAngle, progressSweepInterpolated, false, progressPaint);
        canvas.drawArc(arcBounds, startAngle + progressSweepInterpolated, sweepAngle - progressSweepInterpolated, false, remainPaint);
    }

    @Override
    public void run() {
        if (elapsed <= duration) {
            elapsed += 20;
            invalidate();
            postDelayed(this, 1);
        }
    }
}
