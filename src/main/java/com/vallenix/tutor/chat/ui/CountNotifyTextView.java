/*
 * a TextView that paints a filled rounded badge in a settable color behind its own text
 */
package com.vallenix.tutor.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources.ColorIds;

public class CountNotifyTextView extends TextView
{
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private int badgeColor = getResources().getColor(ColorIds.tutor_unread_badge_bg);

    public CountNotifyTextView(Context context)
    {
        super(context);
    }

    public CountNotifyTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void onDraw(Canvas canvas)
    {
        this.paint.setColor(this.badgeColor);
        // the radius is half the shorter side and the rect is a vertically centred band twice the
        // radius tall over the full width; a 40 by 24 view gives radius 12 and a pill from 0 to
        // 24, while 20 by 30 gives radius 10, a band from 5 to 25 and a circle
        int roundR = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2;
        this.bounds.set(0.0f, (float) ((getMeasuredHeight() - (roundR * 2)) / 2), (float) getMeasuredWidth(), (float) ((getMeasuredHeight() + (roundR * 2)) / 2));
        canvas.drawRoundRect(this.bounds, (float) roundR, (float) roundR, this.paint);
        // the parent draws after the badge so the text lands on top
        super.onDraw(canvas);
    }

    public void setColor(@ColorRes int color)
    {
        this.badgeColor = getResources().getColor(color);
        invalidate();
    }
}
