/*
 * A ScrollView that, after each scroll of at least 5 pixels, tells every registry item with a
 * pending target to animate once enough of that item is on screen.
 */
package com.vallenix.tutor.legacy.common.ui.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MagicScrollView extends ScrollView
{
    /**
     * Starting at -5 lets the first scroll reported at position 0 pass the 5-pixel check.
     */
    private int lastScrollY = -5;
    public MagicRegistry registry;

    private void initRegistry()
    {
        registry = new MagicRegistry();
    }

    public MagicScrollView(Context context)
    {
        super(context);
        initRegistry();
    }

    public MagicScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initRegistry();
    }

    public MagicScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initRegistry();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        if (Math.abs(getScrollY() - lastScrollY) >= 5)
        {
            lastScrollY = getScrollY();
            MagicRegistry current = registry;
            // Animate every pending item that is visible enough on screen
            for (MagicItem item : current.items)
            {
                View view = item.getView();
                // getGlobalVisibleRect fills the registry's shared rect. The item counts as
                // visible when the shown height is at least its measured height minus its
                // threshold; for example, 100 pixels shown of a 120-pixel view passes with a
                // threshold of 20.
                if (item.hasPendingTarget() && view.getGlobalVisibleRect(current.visibleRect)
                        && current.visibleRect.height() >= view.getMeasuredHeight() - item.getThreshold())
                {
                    item.animateToTarget();
                }
            }
        }
    }
}
