/*
 * Overlay for a camera preview. It draws optional rule-of-thirds guide lines plus either a focus
 * ring at a set point or, in clear mode, a filled layer with a circular hole cut at the same
 * point. Callers place the ring with setCircleX, setCircleY and setRadius. setFocusResult colors
 * the ring green or red and redraws. The default centre and the guide lines come from the whole
 * screen size, not the view's own size.
 */
package com.vallenix.tutor.module.assignment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.bramenia.android.common.util.DensityUtil;

public class CameraFocusView extends View {
    int circleX;
    int circleY;
    int radius;
    /**
     * Ring opacity as passed to Paint.setAlpha, in the range 0 to 255; initFocus starts it at 127.
     */
    public int alpha;
    public Handler handler;
    public int lastStep;
    public int stepCount;
    public Runnable animRunnable;
    int outerRadius;
    int innerRadius;
    int maxAlpha;
    int minAlpha;
    // 1: focus succeeded, 2: focus failed
    public int focusState;
    int animRadius;
    int maxRadius;
    private Paint paint;
    private boolean showGuideLine;
    /**
     * Declared before guideLinePoints so that array's initializer sees these values. Fields
     * initialize in textual order, so moving them below the array would collapse the lines to
     * zero.
     */
    private int screenWidth = DensityUtil.getScreenWidth();
    /**
     * Example: a 1080×1920 screen gives guide lines at x=360 and x=720, and at y=640 and y=1280,
     * all computed with integer division.
     */
    private int screenHeight = DensityUtil.getScreenHeight();
    Interpolator interpolator = new BounceInterpolator();
    public int animDuration = 500;
    boolean clearMode = false;
    boolean pendingFocus = false;
    int strokeWidth = 5;
    // Two horizontal and two vertical lines dividing the screen into thirds
    private float[] guideLinePoints = {0.0f, screenHeight / 3, screenWidth, screenHeight / 3, 0.0f,
            screenHeight - screenHeight / 3, screenWidth, screenHeight - screenHeight / 3, screenWidth / 3, 0.0f,
            screenWidth / 3, screenHeight, screenWidth - screenWidth / 3, 0.0f, screenWidth - screenWidth / 3,
            screenHeight};

    public CameraFocusView(Context context) {
        super(context);
        this.initFocus();
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFocus();
    }

    public CameraFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initFocus();
    }

    /**
     * Centres the ring on the screen and starts its opacity at 127.
     */
    private void initFocus() {
        this.circleX = this.screenWidth / 2;
        this.circleY = this.screenHeight / 2;
        this.stepCount = 5;
        this.alpha = 127;
        this.maxAlpha = 127;
        this.minAlpha = 0;
        // Example for maxRadius: 1080×1920 gives sqrt(4,852,800) ≈ 2202.9, which halves to 1101.45
        // and rounds up to 1102.
        this.paint = new Paint();
        // Half of the screen diagonal
        this.maxRadius = (int) Math.ceil(Math.pow((double) ((this.screenHeight * this.screenHeight) + (this.screenWidth * this.screenWidth)), 0.5d) / 2.0d);
    }

    public void setCircleX(int x) {
        this.circleX = x;
    }

    public void setCircleY(int y) {
        this.circleY = y;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Example: radius 50 gives outerRadius 60 and innerRadius 50. onDraw draws the ring at
        // radius.
        this.outerRadius = (int) (((float) radius) * 1.2f);
        this.innerRadius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is reset each frame, so the CLEAR xfermode or stroke style from an earlier
        // frame never carries into the guide lines.
        this.paint.reset();
        this.paint.setColor(Color.WHITE);
        this.paint.setAlpha(127);
        if (this.showGuideLine) {
            canvas.drawLines(this.guideLinePoints, this.paint);
        }
        if (this.clearMode) {
            // Draws into an offscreen layer so that CLEAR erases only this layer's rectangle. The
            // hole stays transparent when the layer is composited back onto the canvas.
            int sc = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, Canvas.ALL_SAVE_FLAG);
            this.paint.setColor(-16711423);
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.paint);
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle((float) this.circleX, (float) this.circleY, (float) this.radius, this.paint);
            canvas.restoreToCount(sc);
            return;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setAntiAlias(true);
        // Any other focusState keeps the white color set above, so the ring stays white until a
        // result is set.
        switch (this.focusState) {
            case 1:
                this.paint.setColor(Color.GREEN);
                break;
            case 2:
                this.paint.setColor(Color.RED);
                break;
            default:
                break;
        }
        // Alpha is applied after the color because setColor also replaces the alpha.
        this.paint.setAlpha(this.alpha);
        canvas.drawCircle((float) this.circleX, (float) this.circleY, (float) this.radius, this.paint);
    }

    public void setFocusResult(boolean result) {
        this.lastStep = this.stepCount;
        // true maps to state 1 (green) and false to state 2 (red); invalidate schedules onDraw
        // with the new color.
        this.focusState = result ? 1 : 2;
        invalidate();
    }

    public void setShowGuideLine(boolean showGuideLine) {
        this.showGuideLine = showGuideLine;
        invalidate();
    }
}
