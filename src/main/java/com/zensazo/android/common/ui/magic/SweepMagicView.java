/*
 * Animates a gradient-colored arc that grows from the bottom of the view up to a target sweep
 * angle. startMagic works out a delay and an angle step per tick so the arc fills in about 0.8
 * seconds. The handler then adds that step to currentSweep and redraws on each tick until the
 * target is reached. Each frame is drawn into an offscreen ARGB bitmap, created on the first draw,
 * and then copied to the view's canvas. setColors supplies the two gradient colors, and startMagic
 * sets where the gradient ends.
 */
package com.zensazo.android.common.ui.magic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zensazo.android.common.app.util.LogUtil;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ui.UiResources;
import com.zensazo.android.common.ui.constant.UiDimens;

/**
 * SweepMagicView 表盘动效View
 */
public class SweepMagicView extends View implements MagicView {

    // 笔触
    private Paint paint;

    // 默认笔触大小
    private final static float DEFAULT_STROKE_WIDTH = UiDimens.PAINT_WIDTH;

    /**
     * Both are angles in degrees: currentSweep is what is drawn now, and targetSweep is where the
     * animation ends.
     */
    private float currentSweep;
    private float targetSweep;
    private int centerY;
    private int centerX;

    private float strokeWidth;

    private SweepMagicViewDelegate delegate;

    /**
     * Holds the two colors filled in by setColors.
     */
    int[] gradientColors = new int[2];
    /**
     * The gradient stops. startMagic sets them to 0 and to the target's share of a full turn, so
     * the color ramp spans only the final arc.
     */
    float[] gradientPositions;

    /**
     * stepCount is the delay in milliseconds between ticks, and stepSize is the angle added on
     * each tick.
     */
    private int stepCount;
    private float stepSize;

    private SweepMagicHandler handler;

    public SweepMagicView(Context context) {
        this(context, null);
    }

    public SweepMagicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setColors(final int color1, final int color2) {
        // The arguments are resource ids, resolved through the theme to color values.
        gradientColors[0] = ThemeUtils.getColor(getContext(), color1);
        gradientColors[1] = ThemeUtils.getColor(getContext(), color2);
    }

    private Canvas offscreenCanvas;
    private Bitmap offscreenBitmap;

    public SweepMagicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                UiResources.styleable.YtkUiSweepMagicView);
        // strokeWidth falls back to the shared paint width when the attribute is absent.
        if (a != null) {
            strokeWidth = a.getDimension(UiResources.styleable.YtkUiSweepMagicView_ytkuiPaintWidth,
                    DEFAULT_STROKE_WIDTH);
        }
        a.recycle();

        handler = new SweepMagicHandler();

        // draw
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Round caps on a stroked path give the arc rounded ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // upd center
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            centerX = getMeasuredWidth() / 2;
            centerY = getMeasuredHeight() / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until the target is positive.
        if (targetSweep <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The bitmap takes the measured size from the first draw and is reused for every later
        // frame.
        if (offscreenBitmap == null) {
            try {
                Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                Bitmap bmp = offscreenBitmap;
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                offscreenBitmap = Bitmap.createBitmap(width, height, conf);

                offscreenCanvas = new Canvas(offscreenBitmap);
            } catch (Exception e) {
                LogUtil.error(this, "", e);
            }
        }

        // Clears the previous frame, because the same bitmap is reused.
        offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        offscreenCanvas.save();
        // Rotating 90 degrees about the center moves the 0-degree direction from the right side to
        // the bottom, so both the arc and the gradient start at the bottom.
        offscreenCanvas.rotate(90, centerX, centerY);

        // create path
        Path path = new Path();
        // The bounds are inset by the padding plus the full stroke width, so the stroke stays
        // inside the view.
        float left = getPaddingLeft() + strokeWidth;
        float top = getPaddingTop() + strokeWidth;
        float right = getWidth() - getPaddingRight() - strokeWidth;
        float bottom = getHeight() - getPaddingBottom() - strokeWidth;

        // The arc starts at 1 degree and sweeps currentSweep - 1, so it ends at currentSweep.
        // forceMoveTo true starts a new contour rather than joining a line to it.
        path.arcTo(new RectF(left, top, right, bottom), 1f, currentSweep - 1f, true);

        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors,
                gradientPositions);
        paint.setShader(sweepGradient);
        offscreenCanvas.drawPath(path, paint);

        offscreenCanvas.restore();

        if (offscreenBitmap != null) {
            canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
        }
    }

    @Override
    public final void startMagic() {
        if (!isMagicReady()) {
            return;
        }

        // Converts the target to a whole percent of a full turn; 180 degrees gives 50.
        int realTargetNumber = (int) (targetSweep / 360 * 100);

        final float finalSweep = targetSweep;
        final float percentage = realTargetNumber;
        gradientPositions = new float[]{
                0.0f, Math.min(targetSweep * 1.0f / 360, 1.0f)
        };

        handler.removeMessages(0);

        // 起始角度
        final float startSweepPercent = 0;

        // Every start restarts from zero and drops any earlier progress.
        currentSweep = startSweepPercent;

        if (finalSweep <= startSweepPercent) {
            currentSweep = finalSweep;
            invalidate();
        } else {
            // 首先定一个时长0.8s
            // x为需要播放的次数,t为时间 0.8=xt
            float x = percentage - startSweepPercent;
            // For 180 degrees, x is 50, so the delay is 16 ms, raised to the 25 ms floor. The step
            // is round(50*25/800) = round(1.5625) = 2 percent.
            int eachAnimTime = Math.round(800.0f / x);
            if (eachAnimTime < 25) {
                eachAnimTime = 25;
            }
            // 根据上面的t，重新计算步长
            float step = Math.round(x * eachAnimTime / 800);
            if (step < 1) {
                step = 1.0f;
            }
            // 按照尺寸计算步长
            step = step * finalSweep / percentage;
            this.stepCount = eachAnimTime;
            this.stepSize = step;

            // 开始动画
            handler.scheduleStep(startSweepPercent);
        }
    }

    /**
     * Called once the sweep reaches its target; it does nothing.
     */
    private void onDrawDone() {

    }

    @Override
    public final boolean isMagicReady() {
        // Ready only means the target is nonzero. Nothing is used up here, so calling startMagic
        // again replays the animation from zero.
        return targetSweep != 0;
    }

    public void setDelegate(SweepMagicViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface SweepMagicViewDelegate {

    }

    private final class SweepMagicHandler extends Handler {
        public final void scheduleStep(float start) {
            // stepCount serves as the delay for each tick.
            sendMessageDelayed(obtainMessage(0, Float.valueOf(start)), stepCount);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what != 0) {
                super.handleMessage(msg);
                return;
            }

            // 取出数值并绘图
            currentSweep = (Float) msg.obj;
            invalidate();

            // 结束兜底
            if (Float.compare(currentSweep, targetSweep) >= 0) {
                // 移除后续消息
                removeMessages(0);

                // 绘制完毕
                onDrawDone();
                return;
            }

            // 继续一次
            currentSweep += stepSize;
            // Clamping makes the last tick draw exactly the target angle.
            if (Float.compare(currentSweep, targetSweep) > 0) {
                currentSweep = targetSweep;
            }
            scheduleStep(currentSweep);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
