/*
 * Shared mark-button logic for live class and replay. The constructor looks up the mark view under
 * the parent and routes its clicks to host.addMark() through MarkClickListener. Visibility is
 * coordinated with a PlayBar: setMarkShown registers or unregisters the view there, and pauseMarks
 * and resumeMarks hide or show the whole bar.
 */
package com.vallenix.tutor.live.module.mark;

import android.view.View;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.ui.PlayBar;
import com.bramenia.android.common.helper2.ViewKt;

/**
 * 直播听课和回放的添加标记抽象类
 *
 */
public abstract class MarkBaseView implements MarkContract.MarkPanelView {
    protected MarkContract.MarkHostContract host;
    protected View markView;
    protected PlayBar viewState;

    public MarkBaseView(MarkContract.MarkHostContract host, View parent, PlayBar viewState) {
        this.host = host;
        this.viewState = viewState;
        this.markView = parent.findViewById(LiveResources.IdRes.live_mark);

        this.markView.setOnClickListener(new MarkClickListener(this));
    }


    @Override
    public void release() {

    }

    @Override
    public void setMarkShown(boolean markShown) {
        if (markShown) {
            this.viewState.addItem(markView);
            // The view is shown only if the bar reports a visible item, so registering it alone
            // does not reveal it.
            ViewKt.setVisible(this.markView, this.viewState.hasVisibleItem());
        } else {
            this.viewState.removeItem(markView);
            ViewKt.setVisible(this.markView, false);
        }
    }

    @Override
    public void pauseMarks() {
        this.viewState.hide();
    }

    @Override
    public void resumeMarks() {
        this.viewState.show();
    }
}
