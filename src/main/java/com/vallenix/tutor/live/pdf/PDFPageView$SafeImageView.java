/*
 * ImageView that remembers the last bitmap given to setImageBitmap, so onDraw can check that
 * bitmap before drawing. Android's Canvas throws when asked to draw a recycled bitmap.
 */
package com.vallenix.tutor.live.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PDFPageView$SafeImageView extends ImageView {
    private Bitmap bitmapHolder;

    public PDFPageView$SafeImageView(Context context) {
        super(context);
    }

    public PDFPageView$SafeImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PDFPageView$SafeImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    // Skips drawing once the shown bitmap has been recycled.
    protected void onDraw(Canvas canvas) {
        if (this.bitmapHolder == null || !this.bitmapHolder.isRecycled()) {
            super.onDraw(canvas);
        }
    }

    public void setImageBitmap(Bitmap bmp) {
        super.setImageBitmap(bmp);
        // Stored after the super call; passing null clears it, so onDraw then draws normally.
        this.bitmapHolder = bmp;
    }
}
