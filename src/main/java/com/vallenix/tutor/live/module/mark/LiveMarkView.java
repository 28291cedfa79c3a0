/*
 * Live-class variant of the mark button: besides the base wiring, it shows the button at
 * construction when the PlayBar already holds a visible item.
 */
package com.vallenix.tutor.live.module.mark;

import android.view.View;

import com.vallenix.tutor.live.module.mark.MarkContract.MarkHostContract;
import com.vallenix.tutor.live.ui.PlayBar;

/**
 * 直播添加标记View
 *
 */
public class LiveMarkView extends MarkBaseView {

    public LiveMarkView(MarkHostContract host, View parent, PlayBar viewState) {
        super(host, parent, viewState);
        if (viewState.hasVisibleItem()) {
            this.markView.setVisibility(View.VISIBLE);
        }
    }
}
