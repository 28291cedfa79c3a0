/*
 * Draws a circular progress ring: a full circle in the live_background_grey color as the track,
 * and a round-capped arc painted with a diagonal two-color gradient whose sweep follows percent.
 * The ring sits in a square of side 2 × radius anchored at the view's top-left corner, where
 * radius is half the smaller side set in onSizeChanged. The paints are rebuilt there because the
 * gradient spans that square.
 */
package com.vallenix.tutor.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.live.R;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;

/**
 * 圆形百分比进度条
 */

public class CirclePercentView extends View {
    private Paint progressPaint;
    private Paint bgPaint;
    private float radius;
    private int percent = 0;
    /**
     * In the layout editor a fixed 6 is used instead of the ScreenUtils value.
     */
    private int strokeWidth = isInEditMode() ? 6 : ScreenUtils.dp2px(3f);
    private int gradientStartColor = 0xFF28C492;
    private int gradientEndColor = 0xFFACD05A;
    private RectF arcRect = new RectF();

    public CirclePercentView(Context context) {
        super(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor sets a software layer and builds the paints; views made through
        // the other two get their paints in onSizeChanged.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    public void setStrokeWidth(int widthInPx) {
        // onDraw uses the new width right away for its insets, but progressPaint's stroke changes
        // only when initPaints next runs.
        strokeWidth = widthInPx;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w, h) / 2.0f;

        initPaints();
    }

    private void initPaints() {
        bgPaint = createPaint(ResourceUtils.getColor2(R.color.live_background_grey));
        bgPaint.setStrokeWidth(ScreenUtils.dp2px(1f));

        // The gradient runs from the square's top-right corner (2r, 0) to its bottom-left corner
        // (0, 2r) and mirrors beyond it.
        Shader shader = new LinearGradient(radius * 2, 0, 0, radius * 2,
                new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.MIRROR);
        this.progressPaint = createPaint(gradientStartColor);
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Percent maps to degrees at 3.6 each, and the arc starts at 270°, twelve o'clock,
        // sweeping clockwise: percent 25 gives 90°, ending at three o'clock.
        float sweep = percent * 360f / 100f;
        canvas.drawCircle(radius, radius, radius - strokeWidth, bgPaint);
        arcRect.set(strokeWidth, strokeWidth, radius * 2 - strokeWidth, radius * 2 - strokeWidth);
        canvas.drawArc(arcRect, 270.0f, sweep, false, progressPaint);
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        return paint;
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }
}
