/*
 * Paints a flat color over the whole image after ImageView draws it. The color comes from the
 * tutor_civPaintColor attribute and defaults to transparent. Views built without attributes get no
 * overlay paint and draw as a plain ImageView.
 */
package com.vallenix.tutor.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vallenix.tutor.R;

public class CoveredImageView extends ImageView {

    @SuppressWarnings("unused")
    public CoveredImageView(Context context) {
        super(context);
        initOverlay(null);
    }

    @SuppressWarnings("unused")
    public CoveredImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initOverlay(attributeSet);
    }

    @SuppressWarnings("unused")
    public CoveredImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initOverlay(attributeSet);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("unused")
    public CoveredImageView(Context context, AttributeSet attributeSet, int defStyle, int defResStyle) {
        super(context, attributeSet, defStyle, defResStyle);
        initOverlay(attributeSet);
    }

    private Paint overlayPaint;
    /**
     * Called from every constructor. The paint is created only when styled attributes are
     * available, and the TypedArray is recycled once the color is read.
     */
    private void initOverlay(AttributeSet attrs) {
        TypedArray typedArray = null;
        if (null != attrs) {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_CoveredImageView);
        }
        if (null != typedArray) {
            overlayPaint = new Paint();
            overlayPaint.setColor(typedArray.getColor(R.styleable.tutor_CoveredImageView_tutor_civPaintColor, Color.TRANSPARENT));
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != overlayPaint) {
            // Drawn after super.onDraw, so it covers the image. It spans the canvas size, ignoring
            // padding and the image bounds.
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), overlayPaint);
        }
    }
}
