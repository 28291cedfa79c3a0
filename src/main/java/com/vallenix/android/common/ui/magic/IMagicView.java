/*
 * Contract for views whose animation MagicScrollDelegate starts once they are visible enough.
 */
package com.vallenix.android.common.ui.magic;

import android.view.View;

public interface IMagicView
{
    public void startMagic();
    public boolean needMagic();
    public int showMagicEarly();
    public View getView();
}
