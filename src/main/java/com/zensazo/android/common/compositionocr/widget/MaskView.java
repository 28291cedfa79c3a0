/*
 * Draws a scanning highlight over the image: a band three quarters of the view's height sweeps
 * past, tinted by a vertical gradient, and scanBitmap is then drawn with SRC_IN so it shows only
 * where the canvas already has alpha. scanAnimator drives the sweep by feeding values from 0 to
 * 1.75 into setPhase, which stores phase and invalidates, and onDraw turns phase into the band
 * position. Each repeat flips ascending, so passes alternate downward and upward. Nothing here
 * starts the animator; callers start it, and onDetachedFromWindow cancels and clears it.
 */
package com.zensazo.android.common.compositionocr.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MaskView extends ImageView {

    /**
     * Public so callers can start it; it is set to null on detach and this class does not create
     * it again, so a reference must be null-checked.
     */
    public ValueAnimator scanAnimator;

    private Bitmap scanBitmap;
    private float phase = 0f;
    private Matrix matrix;
    /**
     * True while the band moves down the view; the repeat listener toggles it at each restart of
     * the animator.
     */
    private boolean ascending = true;

    public MaskView(Context context) {
        super(context);
        setupAnimator();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimator();
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimator();
    }

    private void setupAnimator() {
        // Software layer so the SRC_IN bitmap draw in onDraw composites against this view's own
        // drawn pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        matrix = new Matrix();

        // The range runs past 1 so each pass starts and ends with the band entirely outside the
        // view; onDraw has the numbers.
        scanAnimator = ValueAnimator.ofFloat(0f, 1.75f);
        scanAnimator.setDuration(2000);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (Float) animation.getAnimatedValue();
                        setPhase(animatedValue);
                    }
                });
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // RESTART mode plus this toggle gives a back-and-forth sweep even though the value
                // always runs from 0 to 1.75.
                ascending = !ascending;
            }
        });
    }

    /**
     * Does not invalidate; the bitmap appears on the next frame the animator or layout triggers.
     */
    public void setScanBitmap(Bitmap bitmap) {
        scanBitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (scanBitmap == null || scanBitmap.isRecycled()) {
            return;
        }

        float top;
        float bottom;

        // Integer arithmetic: a height of 401 gives 1203 / 4 = 300.
        int visibleHeight = getHeight() * 3 / 4;

        if (ascending) {
            Paint paint = new Paint();
            // Downward pass: the band's bottom edge tracks height times phase. With height 400
            // (band 300), phase 0 gives top -300 and bottom 0, fully above the view; phase 0.5
            // gives top -100 and bottom 200.
            bottom = getHeight() * phase;
            top = bottom - visibleHeight;
            bottom = top + visibleHeight;
            // Once the bottom passes the view's edge it is clamped to the height, so at phase 1.75
            // top is 400 and the band is empty.
            if (bottom < getHeight()) {
                // Transparent at the top and opaque at the bottom, so the leading edge of the
                // downward band is the strongest.
                paint.setShader(
                        new LinearGradient(0, top, 0, bottom, 0x007CEECE, 0xFF7CEECE,
                                Shader.TileMode.CLAMP));
            }
            else {
                bottom = getHeight();
                paint.setShader(
                        new LinearGradient(0, top, 0, bottom, 0x007CEECE, 0xFF7CEECE,
                                Shader.TileMode.CLAMP));
            }
            canvas.drawRect(0, top, getWidth(), bottom, paint);

            Paint xPaint = new Paint();
            xPaint.setColor(0xFFFFFFFF);
            xPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // SRC_IN keeps the bitmap's pixels only where the destination has alpha, masking it to
            // the band and whatever super.onDraw painted.
            canvas.drawBitmap(scanBitmap, matrix, xPaint);
        }
        else {
            Paint paint = new Paint();
            // Upward pass mirrors the downward one: with height 400, phase 0 gives bottom 700 and
            // top 400, just below the view, and phase 1.75 gives bottom 0 and top -300, above it.
            // No clamping is done here.
            bottom = getHeight() + visibleHeight - getHeight() * phase;
            top = bottom - visibleHeight;
            // Opaque at the top, which is the leading edge when moving up.
            paint.setShader(
                    new LinearGradient(0, top, 0, bottom, 0xFF7CEECE, 0x007CEECE,
                            Shader.TileMode.CLAMP));
            canvas.drawRect(0, top, getWidth(), bottom, paint);

            Paint xPaint = new Paint();
            xPaint.setColor(0xFFFFFFFF);
            xPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scanBitmap, matrix, xPaint);
        }
    }

    public void setPhase(float newPhase) {
        phase = newPhase;
        invalidate();
    }

    /**
     * Replaces the matrix with a uniform scale used only for the bitmap draw; it does not
     * invalidate.
     */
    public void setScale(float scaleRatio) {
        matrix = new Matrix();
        matrix.preScale(scaleRatio, scaleRatio);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The check also covers a second detach, since the field is cleared below.
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }
}
