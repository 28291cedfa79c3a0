/*
 * Draws a full ring with an arc over it that starts at the top and sweeps clockwise by percent
 * times 360 degrees. The ring fits the largest square at the view's top-left corner, using the
 * radius from onSizeChanged. Paints are rebuilt on every draw, so setStrokeWidth and setPercent
 * take effect at the next invalidate.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.common.helper.DensityUtil;

// Circle progress
public class CirclePercentView extends View {
    /**
     * Half of the drawn stroke: createPaint doubles it, so the default dp(10)/2 gives a stroke of
     * about 10 dp, and edit mode gives 20 px.
     */
    private int strokeWidth;
    private float radius;
    private float percent = 0f;

    public CirclePercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeWidth = isInEditMode() ? 10 : DensityUtil.dp(10f) / 2;
        // 关闭该 View 的硬件加速，使用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = isInEditMode() ? 10 : DensityUtil.dp(10f) / 2;
        // 关闭该 View 的硬件加速，使用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public CirclePercentView(Context context) {
        super(context);
        strokeWidth = isInEditMode() ? 10 : DensityUtil.dp(10f) / 2;
        // 关闭该 View 的硬件加速，使用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.radius = Math.min(w, h) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float angle = 360f * percent;
        Paint progressPaint = createPaint(0xFFFF6256);
        Paint progressBackground = createPaint(0xFF36D843);
        // 左、上、右、下
        RectF oval = new RectF(strokeWidth, strokeWidth, radius * 2 - strokeWidth, radius * 2 - strokeWidth);
        // The ring's radius is radius - strokeWidth, and the oval is inset by strokeWidth, so the
        // arc's center line lies on the ring. Example: a 200x100 view gives a radius of 50; with
        // strokeWidth 5, the ring has radius 45 around (50, 50) and the oval spans 5 to 95.
        canvas.drawCircle(radius, radius, radius - strokeWidth, progressPaint);
        // 270 degrees is the top of the oval, so a percent of 0.25 sweeps 90 degrees to the
        // right-hand side.
        canvas.drawArc(oval, 270F, angle, false, progressBackground);
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth * 2);
        return paint;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }
}
