/*
 * Views whose animation starts once a scroll reveals them enough.
 */
package com.vallenix.android.tutorcommon.ui.magic;

import android.view.View;

public interface IMagicView
{
    public View getView();
    public void startMagic();
    public boolean needMagic();
    public int showMagicEarly();
}
