/*
 * A ListView that tells a MagicScrollDelegate to check its magic views when the list scrolls by 5
 * pixels or more, and also on demand through notifyScrollChanged. Scroll distance is measured from
 * the top edge of the first visible child.
 */
package com.vallenix.android.common.ui.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class MagicListView extends ListView
{
    MagicScrollDelegate delegate;
    /**
     * Starting at -5 lets the first onScroll at offset 0 pass the 5-pixel check.
     */
    int lastScrollY = -5;

    public MagicListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public MagicListView(Context context)
    {
        super(context);
        init();
    }

    public MagicListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        delegate = new MagicScrollDelegate();

        // A later setOnScrollListener call replaces this listener and stops the checks.
        this.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                int scrollY = 0;
                if (getChildCount() > 0) {
                    scrollY = getChildAt(0).getTop();
                }

                // Example: tops of -12 and then -15 differ by 3 and are skipped; -18 then differs
                // from -12 by 6, passes and becomes the new reference.
                if (Math.abs(scrollY - lastScrollY) >= 5) {
                    lastScrollY = scrollY;
                    delegate.onScrollChanged();
                }
            }
        });
    }

    public void addMagic(IMagicView magic)
    {
        delegate.addMagic(magic);
    }

    public void notifyScrollChanged()
    {
        delegate.onScrollChanged();
    }
}
