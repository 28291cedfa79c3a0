/*
 * Draws a horizontal bar split into three colored segments whose widths are proportional to the
 * values passed to setItems; before that, the segments are equal thirds. The width comes from
 * onSizeChanged, while the bar is drawn at the top with a fixed height of 20 dp (40 px in edit
 * mode) rather than the view's height.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.common.helper.DensityUtil;

public class BarPercentView extends View {
    private int width;
    /**
     * One fraction per segment, summing to about 1; setItems overwrites the entries in place.
     */
    private Float[] ratios;
    private final int segmentCount = 3;
    private Paint[] paints;

    public BarPercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarPercentView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ratios = new Float[]{0.33333334f, 0.33333334f, 0.33333334f};
        paints = createPaints();
        // 关闭该 View 的硬件加速，使用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = 0, top = 0;
        for (int i = 0; i < segmentCount; ++i) {
            // Each segment starts where the previous one ended, so a width of 400 with ratios
            // 0.25, 0.5 and 0.25 gives rectangles spanning 0 to 100, 100 to 300 and 300 to 400.
            RectF rectF = new RectF(left, top, left + width * ratios[i], isInEditMode() ? 40 : DensityUtil.dp(20));
            canvas.drawRect(rectF, paints[i]);
            left += width * ratios[i];
        }
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStrokeWidth(isInEditMode() ? 20 : DensityUtil.dp(10F));
        return paint;
    }

    private Paint[] createPaints() {
        return new Paint[]{
                createPaint(0xFFC587FF),
                createPaint(0xFF34D5FD),
                createPaint(0xFF54ED91)};
    }

    public void setItems(int[] items) {
        // Arrays of any other length are ignored and leave the current ratios unchanged.
        if (items.length == segmentCount) {
            float sum = 0;
            for (int item : items) {
                sum += item;
            }
            for (int i = 0; i < segmentCount; ++i) {
                // Example: items {1, 2, 1} sum to 4 and give ratios 0.25, 0.5 and 0.25.
                ratios[i] = (float)items[i] / sum;
            }
            invalidate();
        }
    }
}
