/*
 * Forwards ScrollView's scroll callbacks to a single listener set from outside, so other code can
 * follow the scroll offset without subclassing.
 */
package com.bramenia.tutor.infra.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every change of its scroll position, with the new and old offsets,
 * to one optional listener.
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Holds one listener at a time. A new call to setScrollViewListener replaces the old one, and
     * null stops the reports.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The ScrollView's own handling runs first, then the listener receives the new and old
        // offsets in pixels. Nothing is reported while no listener is set.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
