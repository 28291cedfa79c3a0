/*
 * Image view that keeps its own copy of the adjustViewBounds flag. Only on SDK levels up to
 * JELLY_BEAN, and only with a drawable set, does it size itself to the drawable's aspect ratio
 * when exactly one dimension is fixed. An ancestor check decides whether the scaled size may
 * exceed the size offered in the measure spec.
 */
package com.bramenia.tutor.module.lessonoverview.overview.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * {@link android.widget.ImageView} that applies adjustViewBounds itself on API 16 and below.
 */
public class AdjustableImageView extends ImageView {
    /**
     * Mirror of the value passed to setAdjustViewBounds, which onMeasure reads; it stays false
     * until that setter runs.
     */
    private boolean adjustViewBounds;

    public AdjustableImageView(final Context context) {
        super(context);
    }

    public AdjustableImageView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdjustableImageView(final Context context, final AttributeSet attributeSet, final int n) {
        super(context, attributeSet, n);
    }

    @Override
    public void setAdjustViewBounds(final boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final Drawable drawable = this.getDrawable();
        // On later SDK levels, or with no drawable to take a ratio from, the platform measurement
        // is used unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN || drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (this.adjustViewBounds) {
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final int intrinsicHeight = drawable.getIntrinsicHeight();
            final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // With height fixed and width free, width follows the ratio: height 300 and a 400x200
            // drawable give 300*400/200 = 600. Without a delaying ancestor this is clamped to the
            // width spec size, so a 480 spec yields 480.
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                final int scaledMeasuredWidth = measuredHeight * intrinsicWidth / intrinsicHeight;
                if (this.hasDelayingParent()) {
                    this.setMeasuredDimension(scaledMeasuredWidth, measuredHeight);
                } else {
                    this.setMeasuredDimension(Math.min(scaledMeasuredWidth, measuredWidth), Math.min(measuredHeight, measuredHeight));
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                final int scaledMeasuredHeight = measuredWidth * intrinsicHeight / intrinsicWidth;
                if (this.hasDelayingParent()) {
                    this.setMeasuredDimension(measuredWidth, scaledMeasuredHeight);
                } else {
                    this.setMeasuredDimension(Math.min(measuredWidth, measuredWidth), Math.min(scaledMeasuredHeight, measuredHeight));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Walks up through ViewGroup ancestors and returns true at the first one whose
     * shouldDelayChildPressedState is true. It returns false on reaching the root or any parent
     * that is not a ViewGroup.
     */
    private boolean hasDelayingParent() {
        boolean b = false;
        ViewParent parent = this.getParent();
        while (parent != null) {
            if (!(parent instanceof ViewGroup)) {
                break;
            }
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                b = true;
                break;
            }
            parent = parent.getParent();
        }
        return b;
    }
}
