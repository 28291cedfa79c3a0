/*
 * TextView that paints a filled rounded rectangle in a settable color behind its text, giving a
 * red-dot style badge. onDraw paints the shape first, then lets TextView draw the text on top. The
 * color starts as a standard color resource and is replaced through setColor.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.tutor.AppResources;

/**
 * 红点数量提醒文本View
 * 
 */
public class CountNotifyTextView extends TextView {
    private Paint paint;

    private RectF bounds;

    private int color;

    public CountNotifyTextView(Context context) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
        this.color = getResources().getColor(AppResources.ColorResources.tutor_color_std_C017);
    }

    public CountNotifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
        this.color = getResources().getColor(AppResources.ColorResources.tutor_color_std_C017);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setColor(this.color);
        // The radius is half the smaller side. The shape spans the full width and a height of
        // 2*radius centered vertically. A 60x30 view gives radius 15 and a 60x30 pill. A 20x30
        // view gives radius 10 and the rect 0,5,20,25, which is a 20px circle.
        int radius = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2;
        this.bounds.set(0, (getMeasuredHeight() - 2 * radius) / 2, getMeasuredWidth(),
                (getMeasuredHeight() + 2 * radius) / 2);
        canvas.drawRoundRect(this.bounds, radius, radius, this.paint);
        super.onDraw(canvas);
    }

    /**
     * 设置背景色
     * 
     * @param resColor
     */
    public void setColor(@ColorRes int resColor) {
        // Resolves the resource to a color value now, and invalidate triggers a redraw with it.
        this.color = getResources().getColor(resColor);
        this.invalidate();
    }
}
