package com.zensazo.android.common.ui.magic;

import android.view.View;

/**
 * A view that plays its effect (startMagic) once it is ready and shown.
 */
public interface MagicView {

    void startMagic();

    boolean isMagicReady();

    View getView();
}
