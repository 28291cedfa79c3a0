/*
 * Draws one bar built up from the bottom of the view: a bottom segment, with a top segment resting
 * on it. Each segment is as tall as its value times progress. Colors are stored as resource ids
 * and resolved at draw time, and all drawing happens inside an offscreen layer that is restored at
 * the end.
 */
package com.zensazo.android.common.ui.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class MagicBarchartView extends View {
    private int topColor;
    private int bottomColor;

    private int duration = 300;
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(1);

    /**
     * 顶部带值
     */
    private int topValue = 0;

    /**
     * 底部带值
     */
    private int bottomValue = 0;

    /**
     * 最小值
     */
    private final float minScale = 0.1f;

    /**
     * 最大值
     */
    private final float maxScale = 1.0f;

    /**
     * 进度
     */
    private float unusedProgress = 0;
    private float progress = 0;

    private Paint paint;

    public MagicBarchartView(Context context) {
        super(context);
        initPaint();
    }

    public MagicBarchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MagicBarchartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.reset();
        // The save count returned here lets restoreToCount pop exactly this layer.
        final int split = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        paint.setAntiAlias(true);

        // 从下至上画柱
        int y = getHeight();
        // A zero value skips its segment, and the next segment starts from the same y.
        if (bottomValue != 0) {
            paint.setColor(getResources().getColor(bottomColor));
            // Values are pixel heights scaled by progress. For example, bottomValue 200 at
            // progress 0.5 gives a 100-pixel segment from height-100 to height.
            int height = (int) (bottomValue * progress);
            y = y - height;
            canvas.drawRect(0, y, getWidth(), y + height, paint);
        }

        if (topValue != 0) {
            paint.setColor(getResources().getColor(topColor));
            int height = (int) (topValue * progress);
            y = y - height;
            canvas.drawRect(0, y, getWidth(), y + height, paint);
        }

        canvas.restoreToCount(split);
    }
}
