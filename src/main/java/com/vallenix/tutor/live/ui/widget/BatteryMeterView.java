/*
 * Draws a small battery glyph: a filled terminal at the left edge, a stroked rounded outline
 * beside it, and a fill bar whose width follows power. onDraw runs drawBody, drawOutline and
 * drawLevel in that order. The later two copy bodyPaint, so drawBody must come first. Paints,
 * rects and the plugged bitmap are made on the first draw and reused after that. When plugged, the
 * bar takes the plugged color and a charging icon is drawn on top.
 */
package com.vallenix.tutor.live.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.live.R;
import com.bramenia.android.common.util.ScreenUtils;

public class BatteryMeterView extends View {
    private static final int cornerRadius = ScreenUtils.dp2px(1);
    private static final int bodyWidth = ScreenUtils.dp2px(1f);
    private static final int bodyHeight = ScreenUtils.dp2px(4f);
    private static final int spacing = ScreenUtils.dp2px(1);
    private static final int innerWidth = ScreenUtils.dp2px(22.0f);
    private static final int innerHeight = ScreenUtils.dp2px(10f);
    private static final int strokeWidth = ScreenUtils.dp2px(0.5f);
    /**
     * levelLeft, levelRight and levelBottom fix the bar's top, right and bottom edges. Only its
     * left edge moves with the charge, so the bar grows leftward from levelRight toward the
     * terminal.
     */
    private static final int levelLeft = 0 + cornerRadius;
    private static final int levelMaxWidth = ScreenUtils.dp2px(20.0f);
    private static final int fillOffset = spacing + cornerRadius;
    private static final int levelRight = fillOffset + levelMaxWidth + strokeWidth;
    private static final int levelBottom = levelLeft + ScreenUtils.dp2px(8.0f) + strokeWidth;

    private Paint bodyPaint;
    private RectF bodyRect;
    private Paint outlinePaint;
    private RectF outlineRect;

    private Paint levelPaint;
    private RectF levelRect;

    private Bitmap pluggedBitmap;

    private int power = -1;  // 0-100
    private boolean plugged = false;

    public BatteryMeterView(Context context) {
        super(context);
    }

    public BatteryMeterView(Context context, AttributeSet set) {
        super(context, set);
    }

    public BatteryMeterView(Context context, AttributeSet set, int variation) {
        super(context, set, variation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBody(canvas);
        drawOutline(canvas);
        drawLevel(canvas);
    }

    private void drawBody(Canvas canvas) {
        if (bodyPaint == null) {
            bodyPaint = new Paint();
            bodyPaint.setColor(Color.WHITE);
            bodyPaint.setAntiAlias(true);
            bodyPaint.setStyle(Paint.Style.FILL);
            bodyPaint.setStrokeWidth(strokeWidth);
        }

        int left = 0;
        // Centers the terminal vertically on the outline's height: half the outline height minus
        // half the terminal height gives its top, and plus that same half gives its bottom.
        int top = 0 + (innerHeight / 2) - (bodyHeight / 2);
        int right = 0 + bodyWidth;
        int bottom = 0 + (innerHeight / 2) + (bodyHeight / 2);
        if (bodyRect == null) {
            bodyRect = new RectF(left, top, right, bottom);
        } else {
            bodyRect.set(left, top, right, bottom);
        }
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, bodyPaint);
    }

    private void drawOutline(Canvas canvas) {
        if (outlinePaint == null) {
            outlinePaint = new Paint(bodyPaint);
            outlinePaint.setStrokeWidth(strokeWidth);
            outlinePaint.setColor(Color.WHITE);
            outlinePaint.setStyle(Paint.Style.STROKE);
        }
        // Built once and never updated, since every coordinate is a constant; the outline begins
        // at x = spacing.
        if (outlineRect == null) {
            outlineRect = new RectF(spacing, 0, spacing + innerWidth, 0 + innerHeight);
        }
        canvas.drawRoundRect(outlineRect, cornerRadius, cornerRadius, outlinePaint);
    }

    private void drawLevel(Canvas canvas) {
        float fraction = power / 100f;

        // The empty share of levelMaxWidth is skipped from the left. At power 50 the fraction is
        // 0.5, so left is fillOffset plus half of levelMaxWidth and the right half is filled. At
        // 100 the bar spans from fillOffset to levelRight, and at 0 it narrows to a
        // strokeWidth-wide sliver.
        int left = fillOffset + (int) (levelMaxWidth * (1f - fraction));
        if (levelRect == null) {
            levelRect = new RectF(left, levelLeft, levelRight, levelBottom);
        } else {
            levelRect.set(left, levelLeft, levelRight, levelBottom);
        }

        if (levelPaint == null) {
            // Copied from bodyPaint for its FILL style and anti-aliasing; the color is set on
            // every draw because it depends on plugged.
            levelPaint = new Paint(bodyPaint);
        }

        if (plugged) {
            levelPaint.setColor(getResources().getColor(R.color.live_battery_plugged_bg));
            canvas.drawRoundRect(levelRect, cornerRadius, cornerRadius, levelPaint);
            drawPluggedIcon(canvas);
        } else {
            // When not plugged, an empty battery draws no bar at all, while a plugged one always
            // draws the tinted bar.
            if (fraction != 0f) {
                levelPaint.setColor(Color.WHITE);
                canvas.drawRoundRect(levelRect, cornerRadius, cornerRadius, levelPaint);
            }
        }
    }

    private void drawPluggedIcon(Canvas canvas) {
        if (pluggedBitmap == null) {
            pluggedBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.live_battery_plugged);
        }
        // The icon is centered on the whole view, not on the outline rect.
        int left = (getWidth() - pluggedBitmap.getWidth()) / 2;
        int top = (getHeight() - pluggedBitmap.getHeight()) / 2;
        canvas.drawBitmap(pluggedBitmap, left, top, null);
    }

    /**
     * 设置充电状态
     */
    public void setBatteryPlugged(boolean plugged) {
        if (plugged == this.plugged) return;
        this.plugged = plugged;
        invalidate();
    }

    /**
     * 设置电量
     * @param power 百分比
     */
    public void setPower(int power) {
        if (this.power == power) return;
        this.power = power;
        if (this.power < 0) {
            this.power = 0;
        }
        invalidate();
    }
}
