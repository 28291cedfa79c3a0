/*
 * ImageView that measures itself from the drawable's aspect ratio when it runs on API 16 or lower,
 * has adjustViewBounds on and has a drawable set, and exactly one measure spec is EXACTLY. All
 * other cases defer to ImageView. When an ancestor delays child pressed state, the derived side is
 * not capped by the spec size; otherwise both sides are capped. The flag is cached in
 * setAdjustViewBounds so that onMeasure can read it.
 */
package com.vallenix.tutor.infra.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AdjustableImageView extends ImageView {
    /**
     * Copy of the flag last passed to setAdjustViewBounds, read only by onMeasure.
     */
    private boolean adjustViewBounds;

    public AdjustableImageView(Context context)
    {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds)
    {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    /**
     * 解决Android 4.1及以下设置了adjustViewBounds=true后控件不能被压缩的bug
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable d = getDrawable();

        // On newer API levels this whole branch is skipped and ImageView measures normally.
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) && (d != null)) {
            if (adjustViewBounds) {
                int dw = d.getIntrinsicWidth();
                int dh = d.getIntrinsicHeight();
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                int widthMode = MeasureSpec.getMode(widthMeasureSpec);

                if ((heightMode == MeasureSpec.EXACTLY) && (widthMode != MeasureSpec.EXACTLY)) {
                    // Set exact height if possible
                    int finalW = dw * heightSize / dh;
                    // Inside a pressed-state-delaying ancestor, the width may exceed the offered
                    // size; otherwise it is limited to widthSize.
                    if (isChildPressDelayed()) {
                        setMeasuredDimension(finalW, heightSize);
                    } else {
                        setMeasuredDimension(Math.min(finalW, widthSize),
                                Math.min(heightSize, heightSize));
                    }
                } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                    // Mirror case: an exact width of 50 with a 200x100 drawable gives 100*50/200 =
                    // 25.
                    int finalH = dh * widthSize / dw;
                    if (isChildPressDelayed()) {
                        setMeasuredDimension(widthSize, finalH);
                    } else {
                        setMeasuredDimension(Math.min(widthSize, widthSize),
                                Math.min(finalH, heightSize));
                    }
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // 是否位于会延迟子控件按下状态的父容器（如滚动容器）中
    private boolean isChildPressDelayed()
    {
        // Walks up the ancestors while they are ViewGroups and returns true at the first one that
        // delays child pressed state. It stops at the first parent that is not a ViewGroup.
        ViewParent viewParent = getParent();

        while ((viewParent != null) && (viewParent instanceof ViewGroup)) {
            if (((ViewGroup) viewParent).shouldDelayChildPressedState()) {
                return true;
            }
            viewParent = viewParent.getParent();
        }
        return false;
    }
}
