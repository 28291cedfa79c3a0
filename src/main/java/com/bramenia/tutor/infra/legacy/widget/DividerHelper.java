/*
 * A static helper that styles one divider view by whether its row is last. It picks both the
 * colour and the left inset from one of two argument pairs.
 */
package com.bramenia.tutor.infra.legacy.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;

/**
 * Dividers under the rows of the legacy lists: a row's divider is inset from the left, the last
 * row's divider closes the list with its own colour and inset (usually the full width).
 */
public final class DividerHelper {

    private DividerHelper() {
    }

    /**
     * Colours divider and sets its left margin: colorRes and marginLeftDp for an inner row,
     * lastColorRes and lastMarginLeftDp for the last one. A missing view is left alone.
     */
    public static void setupDivider(View divider, boolean isLast, @ColorRes int colorRes, @ColorRes int lastColorRes,
            int marginLeftDp, int lastMarginLeftDp) {
        if (divider == null) {
            return;
        }
        divider.setBackgroundColor(divider.getResources().getColor(isLast ? lastColorRes : colorRes));
        ViewGroup.LayoutParams params = divider.getLayoutParams();
        // When the parent's params carry no margins, the divider gets the colour only.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // Insets are given in dp and turned into pixels by density: 16dp at density 2 becomes
            // a 32px margin, and fractions are cut toward zero.
            float density = divider.getResources().getDisplayMetrics().density;
            ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) ((isLast ? lastMarginLeftDp : marginLeftDp) * density);
            divider.setLayoutParams(params);
        }
    }
}
