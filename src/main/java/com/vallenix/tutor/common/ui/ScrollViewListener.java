package com.vallenix.tutor.common.ui;

public interface ScrollViewListener {
    /**
     * Called by a MyScrollView whenever its scroll position changes.
     */
    void onScrollChanged(MyScrollView scrollView);
}
