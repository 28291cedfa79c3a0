/*
 * A TextView that paints an oval behind its text and colours the oval by a score level or a
 * pending state. The oval is drawn into an offscreen bitmap the size of the view, recoloured or
 * partly filled there, and then copied onto the view's canvas before the text is drawn. onMeasure
 * caches the size that onDraw needs. setLevel changes the text colour and redraws; setPending only
 * stores the flag that the next draw reads.
 */
package com.vallenix.tutor.ui;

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

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.util.ResourceUtils;

/**
 * 得分
 * 
 */
public class ScoreView extends TextView {
    private PorterDuffXfermode xfermode;
    private Bitmap fillBitmap;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean pending;
    private int level;//0--10000，也可以小于0
    private int viewWidth;
    private int viewHeight;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The fill bitmap is decoded once per view and reused on every draw.
        fillBitmap = BitmapFactory.decodeResource(context.getResources(), TutorResources.DrawableIds.tutor_score_item_fill);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached because onDraw sizes its offscreen bitmap and oval from these values.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shared paint is recoloured below, so its colour is saved here and restored before
        // the final copy.
        int oldColor = paint.getColor();
        // 准备绘制的图
        Bitmap ovalBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas ovalCanvas = new Canvas(ovalBitmap);

        // 先画底图
        paint.setColor(ResourceUtils.getColor(TutorResources.ColorIds.tutor_alto_2));
        // Only the pixels inside this oval are opaque, so the SRC_IN and SRC_ATOP steps below only
        // change the oval and leave the corners transparent.
        ovalCanvas.drawOval(new RectF(0, 0, viewWidth, viewHeight), paint);

        // 再画填充色部分
        if (pending) {
        	// While pending, the text colour is set here during drawing, which overrides the
        	// colour chosen by setLevel.
        	setTextColor(ResourceUtils.getColor(TutorResources.ColorIds.tutor_white));
        	ovalCanvas.drawColor(ResourceUtils.getColor(TutorResources.ColorIds.tutor_cloud), PorterDuff.Mode.SRC_IN);
        } else if (level < 0) {
        	ovalCanvas.drawColor(ResourceUtils.getColor(TutorResources.ColorIds.tutor_white), PorterDuff.Mode.SRC_IN);
        } else if (level == 0) {
            ovalCanvas.drawColor(ResourceUtils.getColor(TutorResources.ColorIds.tutor_wild_watermelon), PorterDuff.Mode.SRC_IN);
        } else if (level < 10000) {
            // 为正数并且没有到满格
            paint.setXfermode(xfermode);
            // The fill image starts lower for smaller levels: with a height of 100 and a level of
            // 2500, the top is 100 * 7500 / 10000 = 75, so only the bottom quarter is covered;
            // SRC_ATOP keeps it inside the oval.
            ovalCanvas.drawBitmap(fillBitmap, 0, ovalBitmap.getHeight() * (10000 - level) / 10000, paint);
        } else {
        	ovalCanvas.drawColor(ResourceUtils.getColor(TutorResources.ColorIds.tutor_shamrock), PorterDuff.Mode.SRC_IN);
        }

        // 将图放进canvas中
        paint.setColor(oldColor);
        // Clearing the xfermode makes the copy onto the real canvas a plain draw.
        paint.setXfermode(null);
        canvas.drawBitmap(ovalBitmap, 0, 0, paint);

        // Called last so the text is painted over the oval.
        super.onDraw(canvas);
    }
    
    /**
     * Negative levels leave the oval white, so the text uses a dark colour; every other level uses
     * white text.
     */
    public void setLevel(int level) {
    	this.level = level;
    	setTextColor(ResourceUtils.getColor(level < 0 ? 
    			TutorResources.ColorIds.tutor_mine_shaft : TutorResources.ColorIds.tutor_white));
    	invalidate();
    }
    
    public void setPending(boolean pending) {
    	this.pending = pending;
    }
}
