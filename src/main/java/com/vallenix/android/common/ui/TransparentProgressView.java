/*
 * Adds a transparent background and clickability to ProgressView, after ProgressView's own setup.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * A progress view laid over content, with a transparent background that swallows touches.
 */
public class TransparentProgressView extends ProgressView {

    public TransparentProgressView(Context context) {
        super(context);
        init();
    }

    public TransparentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after the super constructor, so this background replaces any background set from attrs;
     * being clickable makes the view consume taps meant for the views beneath it.
     */
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(true);
    }
}
