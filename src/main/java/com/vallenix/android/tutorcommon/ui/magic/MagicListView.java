/*
 * A ListView that tells its MagicScrollDelegate to check its registered views whenever the first
 * visible child's top has moved by at least SCROLL_DIFF pixels since the last check. It registers
 * its own scroll listener in init, so a listener set later through setOnScrollListener replaces
 * it. notifyScrollChanged runs the check directly, for example after the content changes without
 * any scrolling.
 */
package com.vallenix.android.tutorcommon.ui.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class MagicListView extends ListView
{
    MagicScrollDelegate delegate;
    /**
     * Starts at -5 so that the first callback with the top at 0 already differs by SCROLL_DIFF and
     * triggers a check.
     */
    int lastScrollY = -5;
    
    public MagicListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public MagicListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MagicListView(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        delegate = new MagicScrollDelegate();
        
        setOnScrollListener(new OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                int scrollY = 0;
                if (getChildCount() > 0)
                {
                    View child = getChildAt(0);
                    // The top of the first visible child serves as the scroll measure; it is
                    // relative to the list and also jumps when a different row becomes first.
                    scrollY = child.getTop();
                }
                if (Math.abs(scrollY - lastScrollY) >= MagicScrollDelegate.SCROLL_DIFF)
                {
                    lastScrollY = scrollY;
                    delegate.onScrollChanged();
                }
            }
        });
    }
    
    public void addMagic(IMagicView iMagicView)
    {
        delegate.addMagic(iMagicView);
    }
    
    public void notifyScrollChanged()
    {
        delegate.onScrollChanged();
    }
}
