package com.vallenix.tutor.common.ui;

public interface ScrollViewListener {
    /**
     * Called by an ObservableScrollView whenever its scroll position changes.
     */
    void onScrollChanged(ObservableScrollView scrollView);
}
