/*
 * Sets view opacity across API levels, with half opacity marking disabled views and full opacity
 * marking enabled ones.
 */
package com.vallenix.android.common.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ViewUtils {
    public static void setAlpha(View view, float alpha) {
        if (SdkUtils.isSystemVersionOlderThanHoneyComb()) {
            // Before Honeycomb, a zero-length animation from alpha to alpha with fill-after holds
            // the view at that opacity.
            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        } else {
            view.setAlpha(alpha);
        }
    }

    public static void setAlphaDisabled(View view) {
        setAlpha(view, 0.5F);
    }

    public static void setAlphaEnabled(View view) {
        setAlpha(view, 1.0F);
    }
}
