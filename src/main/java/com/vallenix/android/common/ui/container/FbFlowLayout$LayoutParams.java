package com.vallenix.android.common.ui.container;

import com.vallenix.android.common.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;


public class FbFlowLayout$LayoutParams extends ViewGroup.LayoutParams {
    /**
     * -1 means the child has no spacing of its own and the layout's spacing is used.
     */
    public int horizontalSpacing = -1;
    /**
     * x and y are filled in by FbFlowLayout.onMeasure; values set by hand are overwritten.
     */
    public int x;
    public int y;
    public boolean breakLine = false;

    public FbFlowLayout$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        final TypedArray attributes = c.obtainStyledAttributes(attrs, R.styleable.FbFlowLayout_LayoutParams);
        try {
            // A missing attribute gives -1, which keeps the layout-wide spacing.
            horizontalSpacing = attributes.getDimensionPixelSize(1, -1);
            breakLine = attributes.getBoolean(0, false);
        } finally {
            attributes.recycle();
        }
    }

    public FbFlowLayout$LayoutParams(int width, int height) {
        super(width, height);
    }
}
