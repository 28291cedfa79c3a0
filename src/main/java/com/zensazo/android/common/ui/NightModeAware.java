package com.zensazo.android.common.ui;

/**
 * A view that can tell whether it is shown in night mode.
 */
public interface NightModeAware {

    boolean isNightMode();
}
