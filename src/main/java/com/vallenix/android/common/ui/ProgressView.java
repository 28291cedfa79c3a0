/*
 * Builds a vertical, centered LinearLayout that holds a ProgressBar above a TextView. The title
 * stays hidden until setTitle gives it text.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinning progress indicator with a title under it.
 */
public class ProgressView extends LinearLayout {

    private TextView titleView;

    public ProgressView(Context context) {
        super(context);
        init(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors. The bar is added first, so it sits above the title in the
     * vertical layout.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // GONE rather than INVISIBLE, so an empty title takes no space and the bar stays centered
        // on its own.
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Null or empty text hides the title again, so callers can clear it by passing null.
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }
}
