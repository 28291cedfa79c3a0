/*
 * Sets a view's opacity: before Honeycomb it runs a zero-length AlphaAnimation that keeps its end
 * state, and otherwise it calls View.setAlpha. Two helpers fix the value at half or full opacity.
 */
package com.vallenix.android.tutorcommon.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ViewUtils {
    public static void setAlpha(View view, float alpha) {
        if (SdkUtils.isSystemVersionOlderThanHoneyComb()) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        } else {
            view.setAlpha(alpha);
        }
    }

    public static void setAlphaDisabled(View view) {
        setAlpha(view, 0.5f);
    }

    public static void setAlphaEnabled(View view) {
        setAlpha(view, 1.0f);
    }
}
