/*
 * Static helpers that change a view's visibility or top margin, and that do nothing when the view
 * is null.
 */
package com.bramenia.android.common.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Null-safe changes to a view's visibility and layout.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /** Shows the view, or hides it with {@link View#GONE}. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE, not INVISIBLE, so a hidden view also gives up its space in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Sets the top margin (pixels) when the view's layout params carry margins. */
    public static void setTopMargin(View view, int topMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.topMargin = topMargin;
            // Setting the params back requests a layout, so the new margin is applied.
            view.setLayoutParams(marginParams);
        }
    }
}
