/*
 * Paints the whole view in a color from a delegate, then clears a centered circle so whatever lies
 * below shows through. The center comes from the last layout pass. The color is read on every
 * draw, so setDelegate must be called before the first draw.
 */
package com.vallenix.tutor.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 中心透明视图
 */

public class CenterTransparentView extends View {
    /**
     * CLEAR mode turns destination pixels transparent wherever the circle is drawn.
     */
    private Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private Paint paint;
    private int centerX;
    private int centerY;
    private int radius;
    private CenterTransparentViewDelegate delegate;
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(7.0F);

    public CenterTransparentView(Context context) {
        super(context);
        initPaint();
    }

    public CenterTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CenterTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The center is local to the view: a 720 by 1280 view gives (360, 640).
        centerX = (right - left) / 2;
        centerY = (bottom - top) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset so the clear mode set on the previous draw does not also erase the background
        // rect.
        paint.reset();
        // Drawing into an offscreen layer makes the clear punch through only this view's rect, not
        // content already on the canvas.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(delegate.getColor());
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(clearMode);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restoreToCount(saveCount);
    }

    public void setDelegate(CenterTransparentViewDelegate delegate) {
        this.delegate = delegate;
    }

    public static abstract class CenterTransparentViewDelegate {
        public abstract int getColor();
    }
}
