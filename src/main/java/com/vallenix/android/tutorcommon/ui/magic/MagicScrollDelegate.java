/*
 * Keeps a list of animated views without duplicates and, on each scroll notification, starts any
 * that have a pending animation and are visible enough.
 */
package com.vallenix.android.tutorcommon.ui.magic;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MagicScrollDelegate
{
    public static final int SCROLL_DIFF = 5;
    private List<IMagicView> magics;
    private Rect rect = new Rect();
    
    public MagicScrollDelegate()
    {
        magics = new ArrayList<IMagicView>();
    }
    
    public void addMagic(IMagicView magic)
    {
        if (!magics.contains(magic))
        {
            magics.add(magic);
        }
    }
    
    public void onScrollChanged()
    {
        for (IMagicView magic : magics)
        {
            View child = magic.getView();
            // Visible enough means the on-screen height is at least the measured height minus
            // showMagicEarly; one shared Rect is reused for every view.
            if (magic.needMagic() && child.getGlobalVisibleRect(rect) && rect.height() >= child.getMeasuredHeight() - magic.showMagicEarly())
            {
                magic.startMagic();
            }
        }
    }
}
