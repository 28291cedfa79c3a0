/*
 * Tests whether a point, given in the parent view's coordinates, lies within the view's hit
 * rectangle.
 */
package com.vallenix.tutor.live.common.util;

import android.graphics.Rect;
import android.view.View;

public class ViewHitUtils {

    public static boolean isPointInView(View v, int x, int y) {
        Rect frame = new Rect();
        v.getHitRect(frame);
        return frame.contains(x, y);
    }

}
