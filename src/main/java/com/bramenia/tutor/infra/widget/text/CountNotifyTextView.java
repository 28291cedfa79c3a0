/*
 * Draws a filled pill behind its text: a rounded rectangle as wide as the view, whose height and
 * corner radius come from the view's smaller side, so a square view shows a circle. The fill
 * colour starts as a colour resource and can be replaced by another resource id.
 */
package com.bramenia.tutor.infra.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bramenia.tutor.infra.widget.R;

public class CountNotifyTextView extends TextView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int color = getResources().getColor(R.color.tutor_color_std_C017);

    public CountNotifyTextView(Context context) {
        super(context);
    }

    public CountNotifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        int r = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2;
        // Example: a 60x40 view gives r = 20, rect (0, 0, 60, 40) and corners of radius 20; a
        // 30x40 view gives r = 15, rect (0, 5, 30, 35), which is a circle.
        rect.set(0, (getMeasuredHeight() - r * 2) / 2, getMeasuredWidth(), (getMeasuredHeight() + r * 2) / 2);
        canvas.drawRoundRect(rect, r, r, paint);
        super.onDraw(canvas);
    }

    /**
     * Takes a colour resource id, not a colour value; invalidate triggers a redraw with the new
     * fill.
     */
    public void setColor(int color) {
        this.color = getResources().getColor(color);
        invalidate();
    }
}
