/*
 * Draws a camera focus indicator over a preview: an optional grid of thirds and a stroked ring
 * that shrinks with a bounce, then fades in green or red. The caller positions the ring with
 * setCircleX, setCircleY and setRadius, then calls startFocus. startFocus drives stepAnimation
 * through a Handler every animDuration / animFrames milliseconds. Each step updates radius or
 * alpha and invalidates the ring's area so onDraw repaints it. setFocusResult records the outcome
 * and rewinds the step counter, so the fade runs to its end and the handler is released.
 */
package com.bramenia.tutor.module.photo.ui;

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
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.bramenia.android.common.util.ScreenUtils;

public class CameraFocusView extends View {
    private int alpha;
    private int animDuration = 500;
    private int animFrames;
    private Runnable animRunnable;
    private int animStep;
    private int baseRadius;
    private PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private int circleX;
    private int circleY;
    private int endAlpha;
    private boolean focusDone = false;
    private boolean focusing = false;
    // 0: no result yet, 1: focus succeeded, 2: focus failed
    private int focusState;
    /**
     * Sixteen floats forming four segments of x0, y0, x1, y1, as Canvas.drawLines expects. The
     * array stays null until setShowGuideLine builds it.
     */
    private float[] guideLines;
    private Handler handler;
    private Interpolator interpolator = new BounceInterpolator();
    private int lastRadius;
    private int maxRadius;
    private Paint paint;
    private int previewHeight;
    private int previewLeft = 0;
    private int previewTop = 0;
    private int previewWidth;
    private int pulseRadius;
    private int radius;
    private boolean showGuideLine;
    private int strokeWidth = 5;
    private int targetAlpha;
    /**
     * Screen size is read in field initializers. These run before the constructor bodies, which
     * copy the size into previewHeight and previewWidth as the default preview area.
     */
    private int viewHeight = ScreenUtils.getScreenHeight();
    private int viewWidth = ScreenUtils.getScreenWidth();

    public CameraFocusView(Context context) {
        super(context);
        this.previewHeight = this.viewHeight;
        this.previewWidth = this.viewWidth;
        initialize();
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.previewHeight = this.viewHeight;
        this.previewWidth = this.viewWidth;
        initialize();
    }

    public CameraFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.previewHeight = this.viewHeight;
        this.previewWidth = this.viewWidth;
        initialize();
    }

    private void initialize() {
        this.circleX = this.viewWidth / 2;
        this.circleY = this.viewHeight / 2;
        // With animDuration 500 and 5 frames, steps are posted 100 ms apart. The bounce spans
        // steps 0 to 5 and the fade spans steps 6 to 10.
        this.animFrames = 5;
        this.alpha = 127;
        this.targetAlpha = 127;
        this.endAlpha = 0;
        this.paint = new Paint();
        // half of the screen diagonal
        this.maxRadius = (int) Math.ceil(Math.pow((double) ((this.viewHeight * this.viewHeight) + (this.viewWidth * this.viewWidth)), 0.5d) / 2.0d);
    }

    public void setCircleX(int circleX) {
        this.circleX = circleX;
    }

    public void setCircleY(int circleY) {
        this.circleY = circleY;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Each animation starts the ring 20 percent larger and bounces it back to the given size.
        // For example, radius 100 gives pulseRadius 120 and baseRadius 100.
        this.pulseRadius = (int) (((float) radius) * 1.2f);
        this.baseRadius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // reset clears the CLEAR xfermode and the stroke style left by the previous draw. Without
        // it, the ring would be erased instead of drawn.
        this.paint.reset();
        this.paint.setColor(Color.WHITE);
        this.paint.setAlpha(127);
        if (this.showGuideLine) {
            canvas.drawLines(this.guideLines, this.paint);
        }
        if (this.focusing) {
            // The separate layer lets CLEAR punch a transparent hole through the dim fill without
            // erasing the content beneath the view.
            int saveCount = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, Canvas.ALL_SAVE_FLAG);
            this.paint.setColor(-16711423);
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.paint);
            this.paint.setXfermode(this.clearXfermode);
            canvas.drawCircle((float) this.circleX, (float) this.circleY, (float) this.radius, this.paint);
            canvas.restoreToCount(saveCount);
            return;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setAntiAlias(true);
        // In state 0 the colour stays the white set above, so a ring with no result yet is white.
        // Alpha is reapplied afterwards because setColor replaces it.
        switch (this.focusState) {
            case 0:
                break;
            case 1:
                this.paint.setColor(Color.GREEN);
                break;
            case 2:
                this.paint.setColor(Color.RED);
                break;
        }
        this.paint.setAlpha(this.alpha);
        canvas.drawCircle((float) this.circleX, (float) this.circleY, (float) this.radius, this.paint);
    }

    public void startFocus() {
        if (this.handler == null) {
            this.handler = new Handler();
        }
        if (this.animRunnable == null) {
            this.animRunnable = new Runnable() {
                @Override
                public void run() {
                    CameraFocusView.this.stepAnimation();
                }
            };
        }
        this.animStep = 0;
        this.alpha = 127;
        this.focusState = 0;
        // Removing pending callbacks first stops a restart from running two loops on the same
        // runnable. The first frame then fires after 100 ms.
        this.handler.removeCallbacks(this.animRunnable);
        this.handler.postDelayed(this.animRunnable, (long) (this.animDuration / this.animFrames));
    }

    // One animation frame: the circle bounces from the pulse radius to the base radius,
    // then fades out once a focus result has been set.
    public void stepAnimation() {
        // Steps run while animStep is at most 2 * animFrames, which is 10. The else branch ends
        // the loop without reposting and drops the handler, so a later startFocus creates a new
        // one.
        if (this.animStep <= this.animFrames * 2) {
            int cx;
            int cy;
            if (this.focusing) {
                float stepPercent = new DecelerateInterpolator().getInterpolation(((float) this.animStep) / ((float) this.animFrames));
                this.radius = (int) (((float) this.maxRadius) - (((float) (this.maxRadius - 0)) * stepPercent));
                // Up to animFrames the previous radius bounds the dirty area, so the earlier ring
                // is cleared as well. After that the current radius is used.
                if (this.animStep > this.animFrames) {
                    cx = this.circleX;
                    int r = this.radius;
                    cy = this.circleY;
                    invalidate(cx - r, cy - r, cx + r, cy + r);
                } else {
                    cx = this.circleX;
                    int r = this.lastRadius;
                    cy = this.circleY;
                    invalidate(cx - r, cy - r, cx + r, cy + r);
                }
                this.animStep++;
                this.lastRadius = this.radius;
                // This branch reposts with no delay, so its frames run back to back rather than
                // 100 ms apart.
                this.handler.postDelayed(this.animRunnable, 0);
            } else {
                if (this.animStep <= this.animFrames) {
                    int pulse = this.pulseRadius;
                    // Example with base 100 and pulse 120: step 0 gives 120 and step 5 gives 100.
                    // BounceInterpolator shapes the steps between.
                    this.radius = (int) (((float) pulse) - (((float) (pulse - this.baseRadius)) * this.interpolator.getInterpolation(((float) this.animStep) / ((float) this.animFrames))));
                    cx = this.circleX;
                    int stroke = this.strokeWidth;
                    cy = this.circleY;
                    // The dirty rectangle uses the pulse radius plus the stroke width, which
                    // covers the largest ring this phase can draw.
                    invalidate((cx - pulse) - stroke, (cy - pulse) - stroke, cx + pulse + stroke, cy + pulse + stroke);
                    this.animStep++;
                } else if (this.focusState != 0) {
                    // Alpha falls linearly from targetAlpha to endAlpha. Steps 6 to 10 give 101,
                    // 76, 50, 25 and 0.
                    this.alpha = (int) (((float) this.targetAlpha) - (((float) (this.targetAlpha - this.endAlpha)) * ((((float) this.animStep) / ((float) this.animFrames)) - 1.0f)));
                    cx = this.circleX;
                    int r = this.radius;
                    int stroke = this.strokeWidth;
                    cy = this.circleY;
                    invalidate((cx - r) - stroke, (cy - r) - stroke, cx + r + stroke, cy + r + stroke);
                    this.animStep++;
                }
                this.handler.postDelayed(this.animRunnable, (long) (this.animDuration / this.animFrames));
            }
        } else {
            this.radius = this.baseRadius;
            this.focusing = false;
            this.focusDone = true;
            this.handler = null;
        }
    }

    public void setFocusResult(boolean succeed) {
        // Rewinding to animFrames makes the next step repeat the last bounce frame at baseRadius
        // before the fade begins. If the bounce is still running, its remaining frames are
        // skipped.
        this.animStep = this.animFrames;
        this.focusState = succeed ? 1 : 2;
        invalidate();
    }

    public void setShowGuideLine(boolean showGuideLine) {
        this.showGuideLine = showGuideLine;
        // Grid positions are computed here from the current preview fields, so setCameraInfo must
        // be called first for its values to take effect.
        this.guideLines = buildGuideLines();
        invalidate();
    }

    /**
     * Height comes before width in the parameter list.
     */
    public void setCameraInfo(int cameraLeftOffset, int cameraTopOffset, int cameraHeight, int cameraWidth) {
        this.previewHeight = cameraHeight;
        this.previewWidth = cameraWidth;
        this.previewLeft = cameraLeftOffset;
        this.previewTop = cameraTopOffset;
    }

    // Two horizontal and two vertical lines splitting the preview into thirds.
    private float[] buildGuideLines() {
        // Integer division drops remainders. For example, a 1080-wide, 1920-high preview at 0,0
        // gives rowHeight 640 and colWidth 360, so lines sit at y 640 and 1280 and at x 360 and
        // 720.
        int rowHeight = this.previewHeight / 3;
        int colWidth = this.previewWidth / 3;
        // The first two segments run horizontally across the full preview width, and the last two
        // run vertically across its full height.
        return new float[]{(float) this.previewLeft, (float) (this.previewTop + rowHeight), (float) (this.previewLeft + this.previewWidth), (float) (this.previewTop + rowHeight), (float) this.previewLeft, (float) (this.previewTop + (rowHeight * 2)), (float) (this.previewLeft + this.previewWidth), (float) (this.previewTop + (rowHeight * 2)), (float) (this.previewLeft + colWidth), (float) this.previewTop, (float) (this.previewLeft + colWidth), (float) (this.previewTop + this.previewHeight), (float) (this.previewLeft + (colWidth * 2)), (float) this.previewTop, (float) (this.previewLeft + (colWidth * 2)), (float) (this.previewTop + this.previewHeight)};
    }
}
