/*
 * ImageView that paints a solid colour rectangle over its image after ImageView has drawn it. The
 * colour comes from a styled attribute read once in each constructor. Without attributes no paint
 * is created, and the view draws as a plain ImageView.
 */
package com.vallenix.tutor.infra.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vallenix.tutor.AppResources.StyleableResources;

/**
 * ImageView which can be covered a layer of color.
 */
public class CoveredImageView extends ImageView
{
    /**
     * Null when the view was built without attributes; onDraw skips the cover in that case.
     */
    private Paint coverPaint;
    
    public CoveredImageView(Context context)
    {
        super(context);
        loadAttributes(null);
    }
    
    public CoveredImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadAttributes(attrs);
    }
    
    public CoveredImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }
    
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public CoveredImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(attrs);
    }
    
    private void loadAttributes(AttributeSet attrs)
    {
        TypedArray wrapper = attrs == null ? null 
                : getContext().obtainStyledAttributes(attrs, StyleableResources.tutor_CoveredImageView);
        if(wrapper != null) {
            coverPaint = new Paint();
            // Defaults to 0, which is fully transparent, when the attribute is missing, so the
            // cover draws but shows nothing. The colour's alpha decides how much of the image
            // shows through.
            coverPaint.setColor(wrapper.getColor(StyleableResources.tutor_CoveredImageView_tutor_civPaintColor, 0));
            wrapper.recycle();
        }
    }
    

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Drawing after super places the cover on top of the image, across the whole canvas
        // including padding.
        super.onDraw(canvas);
        if(coverPaint != null) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), coverPaint);
        }
    }
}
