/*
 * A scroll view that fires a MagicScrollTrigger whenever the vertical scroll position has moved 5
 * pixels or more since the last firing. Horizontal changes are not checked.
 */
package com.zensazo.android.common.ui.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MagicScrollView extends ScrollView {
    private MagicScrollTrigger scrollTracker;
    /**
     * -5 lets the first scroll event at position 0 pass the threshold.
     */
    private int lastScrollY = -5;

    public MagicScrollView(Context context) {
        super(context);
        initTracker();
    }

    public MagicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTracker();
    }

    public MagicScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTracker();
    }

    private void initTracker() {
        scrollTracker = new MagicScrollTrigger();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (Math.abs(getScrollY() - lastScrollY) < 5) {
            // 变化过小，不处理
            return;
        }

        // The reference updates only here, so several small moves add up until they reach the
        // threshold.
        lastScrollY = getScrollY();
        scrollTracker.trigger();
    }

}
