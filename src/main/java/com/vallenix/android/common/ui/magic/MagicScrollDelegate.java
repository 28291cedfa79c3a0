/*
 * Holds magic views and, on each scroll notification, starts those that still need it once enough
 * of the view is visible on screen.
 */
package com.vallenix.android.common.ui.magic;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MagicScrollDelegate
{
    public static final int SCROLL_DIFF = 5;
    private Rect rect = new Rect();
    private List<IMagicView> magics = new ArrayList<IMagicView>();

    public void addMagic(IMagicView magic)
    {
        // Duplicates by equals are ignored, so each view is checked once per call.
        if (!magics.contains(magic))
        {
            magics.add(magic);
        }
    }

    public void onScrollChanged()
    {
        for (IMagicView magic : magics)
        {
            View view = magic.getView();
            boolean visible = magic.needMagic();
            // getGlobalVisibleRect fills rect and returns false when nothing is shown, which
            // leaves visible false.
            if (visible && (visible = view.getGlobalVisibleRect(rect)))
            {
                // Example: a measured height of 100 and showMagicEarly of 20 start the magic once
                // 80 pixels are visible.
                visible = rect.height() >= (view.getMeasuredHeight() - magic.showMagicEarly());
            }

            if (visible)
            {
                magic.startMagic();
            }
        }
    }
}
