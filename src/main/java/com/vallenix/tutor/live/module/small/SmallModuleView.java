/*
 * Registers the root, play bar and video player views as items of a PlayBar, and builds a
 * SystemStatusBar on the root view during construction.
 */
package com.vallenix.tutor.live.module.small;

import android.view.View;

import com.vallenix.tutor.live.ui.PlayBar;
import com.vallenix.tutor.live.ui.SystemStatusBar;

public class SmallModuleView extends PlayBar {
    private View rootView;

    public SmallModuleView(View rootView, View playbarView, View videoPlayerView) {
        this.rootView = rootView;
        addItem(rootView);
        addItem(playbarView);
        addItem(videoPlayerView);
        new SystemStatusBar(rootView);
    }

}
