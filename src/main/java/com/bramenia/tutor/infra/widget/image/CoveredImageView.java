/*
 * An ImageView that paints a solid colour rectangle over its whole canvas after the image is
 * drawn. The colour comes from tutor_civPaintColor and defaults to 0 when the attribute is
 * missing. A colour with partial alpha tints the image while it stays visible. A view created
 * without attributes has no cover paint and draws like a plain ImageView.
 */
package com.bramenia.tutor.infra.widget.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bramenia.tutor.infra.widget.TutorResources;

/**
 * 给图片覆盖一层颜色
 */
public class CoveredImageView extends ImageView {

    private Paint coverPaint;

    public CoveredImageView(Context context) {
        super(context);
        initCoverPaint(null);
    }

    public CoveredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCoverPaint(attrs);
    }

    public CoveredImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCoverPaint(attrs);
    }

    private void initCoverPaint(AttributeSet attrs) {
        // Styled attributes are read only when an AttributeSet is given; otherwise coverPaint
        // stays null.
        TypedArray array = attrs == null ? null : getContext().obtainStyledAttributes(attrs, TutorResources.Styleable.tutor_CoveredImageView);
        if (array != null) {
            coverPaint = new Paint();
            coverPaint.setColor(array.getColor(TutorResources.Styleable.tutor_CoveredImageView_tutor_civPaintColor, 0));
            array.recycle();
        }
    }

    @Override
    @SuppressLint("CanvasSize")
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the cover lands on top of it.
        super.onDraw(canvas);

        if (coverPaint != null) {
            // The cover spans the full canvas rather than only the image bounds, so it also covers
            // the padding.
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), coverPaint);
        }
    }
}
