/*
 * Draws an oval badge behind a TextView's text. The badge's colour or partial fill depends on the
 * pending flag and on a level from 0 to 10000. Each onDraw renders a fresh ARGB bitmap at the last
 * measured size: first a gray oval, then either a recolour with SRC_IN, which keeps the oval's
 * shape, or the fill image drawn with SRC_ATOP so the fill lands only on oval pixels. The text is
 * then drawn on top.
 */
package com.bramenia.tutor.infra.widget.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bramenia.android.common.util.ResourceUtils;

public class ScoreView extends TextView {

    /**
     * Shared by onDraw and renderScoreBitmap; renderScoreBitmap changes its colour and xfermode
     * temporarily and restores both before returning.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap fillBitmap;
    private PorterDuffXfermode xfermode;

    private int measuredWidth;
    private int measuredHeight;

    private int level;
    private boolean pending;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillBitmap = BitmapFactory.decodeResource(
                context.getResources(),
                BusinessResources.DrawableRes.tutor_score_item_fill);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These cached sizes become the bitmap dimensions, and Bitmap.createBitmap rejects a zero
        // width or height.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The badge is drawn before super.onDraw so the text stays on top of it.
        canvas.drawBitmap(renderScoreBitmap(), 0, 0, paint);
        super.onDraw(canvas);
    }

    private Bitmap renderScoreBitmap() {
        // The original colour is saved so it can be restored at the end, which keeps the oval
        // colour from leaking into later draws.
        int color = paint.getColor();
        // create an oval bitmap with fractional background color
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_DEDEDE));
        canvas.drawOval(new RectF(0, 0, measuredWidth, measuredHeight), paint);

        if (pending) {
            // Pending takes priority over level and forces white text.
            setTextColor(ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_std_White_01));
            // pending
            canvas.drawColor(ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_std_Gray_07), PorterDuff.Mode.SRC_IN);
        } else {
            // A negative level draws white, 0 draws one solid colour, 1 to 9999 draws a partial
            // fill, and 10000 or more draws the full colour.
            if (level < 0) {
                // all hidden
                canvas.drawColor(ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_std_White_01), PorterDuff.Mode.SRC_IN);
            } else if (level == 0) {
                canvas.drawColor(ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_F54868), PorterDuff.Mode.SRC_IN);
            } else if (level < 10000) {
                paint.setXfermode(xfermode);
                // The top of the fill sits at height*(10000-level)/10000, so it rises from the
                // bottom. With height 100 and level 2500 the fill starts at y=75, filling the
                // lower quarter.
                canvas.drawBitmap(fillBitmap, 0, bitmap.getHeight() * (10000 - level) / 10000, paint);
            } else {
                // all fill
                canvas.drawColor(ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_std_C018), PorterDuff.Mode.SRC_IN);
            }
        }

        // Restores the shared paint so the next draw starts from the original colour and with no
        // xfermode.
        paint.setColor(color);
        paint.setXfermode(null);
        return bitmap;
    }

    /**
     * set score level for score view.
     * @param level score level, range [0, 10000]. hidden when the value < 0,
     *                full score when value == 10000.
     */
    public void setLevel(int level) {
        // Text is dark on the hidden white badge and white otherwise; invalidate schedules a
        // redraw with the new level.
        this.level = level;
        int color = level < 0 ?
                ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_333333) :
                ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_std_White_01);
        setTextColor(color);
        invalidate();
    }

    /**
     * Stores the flag without calling invalidate, so the change appears only on the next draw.
     */
    public void setPending(boolean isGraded) {
        this.pending = isGraded;
    }
}
