/*
 * Draws a circle behind its text whose color or fill reflects a score level, with the text color
 * following that level. Each onDraw paints an oval into a fresh offscreen bitmap sized from the
 * last onMeasure, recolors or fills it according to pending and level, copies it onto the canvas
 * and then lets TextView draw the text on top. level runs on a 0 to 10000 scale, and values
 * strictly between fill the circle from the bottom with an image.
 */
package com.vallenix.tutor.infra.widget;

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

import com.vallenix.tutor.R;
import com.bramenia.android.common.util.ResourceUtils;

/**
 * 根据 level 显示填充进度的圆形分数 view
 */
public class ScoreView extends TextView {

    private int width;
    private int height;
    private Paint paint;
    private Bitmap fillBitmap;
    private PorterDuffXfermode xfermode;
    private boolean pending;
    private int level;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tutor_score_item_fill);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = paint.getColor();
        // Uses width and height saved in onMeasure; a new bitmap is allocated on every draw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bgCanvas = new Canvas(bitmap);
        paint.setColor(ResourceUtils.getColor(R.color.tutor_alto_2));
        bgCanvas.drawOval(new RectF(0, 0, width, height), paint);

        if (pending) {
            this.setTextColor(ResourceUtils.getColor(R.color.tutor_white));
            // SRC_IN keeps the oval's shape and only replaces its color, leaving the corners
            // transparent.
            bgCanvas.drawColor(ResourceUtils.getColor(R.color.tutor_cloud), PorterDuff.Mode.SRC_IN);
        } else if (level < 0) {
            bgCanvas.drawColor(ResourceUtils.getColor(R.color.tutor_white), PorterDuff.Mode.SRC_IN);
        } else if (level == 0) {
            bgCanvas.drawColor(ResourceUtils.getColor(R.color.tutor_wild_watermelon), PorterDuff.Mode.SRC_IN);
        } else if (level < 10000){
            paint.setXfermode(xfermode);
            // SRC_ATOP paints the fill image only where the oval is already opaque. Its top edge
            // sits at height*(10000-level)/10000 in integer math: for height 100 and level 2500 it
            // starts at y=75, filling the lowest quarter.
            bgCanvas.drawBitmap(fillBitmap, 0, bitmap.getHeight() * (10000 - level) / 10000, paint);
        } else {
            // A level of 10000 or more shows the circle fully filled.
            bgCanvas.drawColor(ResourceUtils.getColor(R.color.tutor_shamrock), PorterDuff.Mode.SRC_IN);
        }

        // Restores the color and clears the xfermode on the shared paint so the bitmap is copied
        // to the screen in normal mode.
        paint.setColor(color);
        paint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Called last so the text lands over the circle.
        super.onDraw(canvas);
    }

    public void setLevel(int level) {
        this.level = level;
        if (level < 0) {
            // A negative level draws a white circle, so the text switches to a dark color there.
            this.setTextColor(ResourceUtils.getColor(R.color.tutor_mine_shaft));
        } else {
            this.setTextColor(ResourceUtils.getColor(R.color.tutor_white));
        }
        invalidate();
    }

    public void setPending(boolean pending) {
        // No invalidate here, unlike setLevel, so the change appears on the next redraw.
        this.pending = pending;
    }
}
