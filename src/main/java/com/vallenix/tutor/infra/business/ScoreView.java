/*
 * Draws a circular score badge behind a TextView's text. onDraw paints a grey oval into an
 * offscreen bitmap sized from the last measurement, recolours it with a fixed colour chosen by
 * state, and draws that bitmap under the text. State comes from setLevel and setPending, and
 * pending takes precedence over level. For a level strictly between 0 and 10000, a fill bitmap is
 * clipped to the oval and shifted down so that only the lower part of the circle is filled.
 */
package com.vallenix.tutor.infra.business;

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

import com.vallenix.tutor.AppResources.ColorResources;
import com.vallenix.tutor.AppResources.DrawableResources;
import com.bramenia.android.common.util.ResourceUtils;

public class ScoreView extends TextView
{
    /**
     * When true, the pending colour replaces any level colour on the next draw.
     */
    private boolean pending;
    // fill level, 10000 is full, negative means no score
    private int level;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int measuredWidth, measuredHeight;

    private Bitmap fillBitmap;

    private PorterDuffXfermode xferMode;

    public ScoreView(Context context)
    {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attr)
    {
        super(context, attr);
        fillBitmap = BitmapFactory.decodeResource(
                context.getResources(),
                DrawableResources.tutor_score_item_fill);
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Draw Circle
        int paintColor = paint.getColor();

        // A new ARGB bitmap is allocated on every draw. onMeasure must have run first, because
        // createBitmap throws when the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(bitmap);

        paint.setColor(ResourceUtils.getColor(ColorResources.tutor_color_DEDEDE));
        // The opaque oval is the shape that the SRC_IN and SRC_ATOP steps below keep, so colour
        // lands only inside the circle and the corners stay transparent.
        newCanvas.drawOval(
                new RectF(0, 0, measuredWidth, measuredHeight),
                paint);

        if (pending) {
            // Overrides the text colour that setLevel chose, for as long as pending stays true.
            setTextColor(ResourceUtils.getColor(ColorResources.tutor_color_std_white));
            newCanvas.drawColor(ResourceUtils.getColor(ColorResources.tutor_color_std_C007), PorterDuff.Mode.SRC_IN);
        } else if (level < 0) {
            newCanvas.drawColor(ResourceUtils.getColor(ColorResources.tutor_color_std_white), PorterDuff.Mode.SRC_IN);
        } else if (level == 0) {
            newCanvas.drawColor(ResourceUtils.getColor(ColorResources.tutor_color_F54868), PorterDuff.Mode.SRC_IN);
        } else if (level < 10000) {
            paint.setXfermode(xferMode);
            // SRC_ATOP keeps the fill only where the oval is. The downward shift leaves the top of
            // the circle grey: for level 2500 in a 100 px view, 100*(10000-2500)/10000 = 75, so
            // the lower quarter is filled.
            newCanvas.drawBitmap(
                    fillBitmap,
                    0,
                    bitmap.getHeight() * (10000 - level) / 10000,
                    paint);
        } else {
            newCanvas.drawColor(ResourceUtils.getColor(ColorResources.tutor_color_std_C018), PorterDuff.Mode.SRC_IN);
        }

        // Restores the shared paint so the composite below uses plain drawing and the next onDraw
        // starts from the same paint state.
        paint.setColor(paintColor);
        paint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        super.onDraw(canvas);
    }

    public void setLevel(int level)
    {
        this.level = level;
        // A negative level shows dark text on the white badge; any other level shows white text.
        setTextColor(ResourceUtils.getColor(level < 0 ? ColorResources.tutor_color_333333
                : ColorResources.tutor_color_std_white));
        invalidate();
    }

    public void setPending(boolean pending)
    {
        // Does not invalidate, so the change shows only on the next redraw, for example the one
        // triggered by setLevel.
        this.pending = pending;
    }
}
