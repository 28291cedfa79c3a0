/*
 * On API 16 and below, when adjustViewBounds is on and a drawable is set, the view measures itself
 * from the drawable's aspect ratio. If exactly one side is EXACTLY, the other side is scaled from
 * the intrinsic size and capped by its spec size, unless an ancestor delays child pressed state.
 * Every other case falls back to ImageView's own measuring.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AdjustableImageView extends ImageView {
    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Copy of the flag that onMeasure reads; it changes only through setAdjustViewBounds.
     */
    private boolean adjustBounds;

    @Override
    public void setAdjustViewBounds(boolean adjustBounds) {
        this.adjustBounds = adjustBounds;
        super.setAdjustViewBounds(adjustBounds);
    }

    // API 16 及以下在 adjustViewBounds 时手动按图片比例计算大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && d != null) {
            if (adjustBounds) {
                final int dw = d.getIntrinsicWidth();
                final int dh = d.getIntrinsicHeight();
                int desireHeight = MeasureSpec.getSize(heightMeasureSpec);
                int desireWidth = MeasureSpec.getSize(widthMeasureSpec);
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                    // Example: an exact height of 200 with a 100x50 drawable gives 200*100/50 =
                    // 400; with a width spec of 300 and no delaying ancestor, the result is
                    // 300x200. Integer division truncates.
                    int newWidth = desireHeight * dw / dh;
                    // Under an ancestor whose shouldDelayChildPressedState is true, the scaled
                    // size is kept even when it exceeds the spec.
                    if (isInDelayPressedParent()) {
                        setMeasuredDimension(newWidth, desireHeight);
                    } else{
                        setMeasuredDimension(Math.min(newWidth, desireWidth), Math.min(desireHeight, desireHeight));
                    }
                } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                    // Mirror case: an exact width of 300 with a 100x50 drawable gives a height of
                    // 150, capped by the height spec size.
                    int newHeight = desireWidth * dh / dw;
                    if (isInDelayPressedParent()) {
                        setMeasuredDimension(desireWidth, newHeight);
                    } else {
                        setMeasuredDimension(Math.min(desireWidth, desireWidth), Math.min(newHeight, desireHeight));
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

    /**
     * Climbs through ViewGroup parents and stops at the first one reporting
     * shouldDelayChildPressedState, or at the first parent that is not a ViewGroup.
     */
    private boolean isInDelayPressedParent() {
        boolean isInPressParent = false;
        ViewParent parent = this.getParent();
        while (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            if (parentGroup.shouldDelayChildPressedState()) {
                isInPressParent = true;
                break;
            }
            parent = parent.getParent();
        }
        return isInPressParent;
    }
}
