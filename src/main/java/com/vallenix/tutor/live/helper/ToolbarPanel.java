/*
 * Builds a PlayBar from three views added in order, optionally creates a SystemStatusBar on the
 * first view, and hides the bars at once when a video goes fullscreen.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;

import com.vallenix.tutor.live.ui.PlayBar;
import com.vallenix.tutor.live.ui.SystemStatusBar;

public class ToolbarPanel extends PlayBar {
    public ToolbarPanel(View itemView, View secondItemView, View thirdItemView, Boolean hasSystem) {
        addItem(itemView);
        addItem(secondItemView);
        addItem(thirdItemView);
        // hasSystem is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (hasSystem) {
            new SystemStatusBar(itemView);
        }
    }

    /**
     * A video entering fullscreen puts the bars away at once.
     */
    public void onVideoFullscreen() {
        dismissNow();
    }
}
