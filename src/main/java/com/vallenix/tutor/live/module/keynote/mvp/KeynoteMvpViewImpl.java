/*
 * Adapts a KeynoteView and its sizing frame, both looked up by id in a given root view, to the
 * KeynoteMvpView contract. Page display, blank page, degraded message and preload requests are
 * forwarded to the KeynoteView. The constructor wires the presenter in as the view's next-page
 * source and bridges the view's loading-indicator hooks to the presenter and to the shared status
 * tip helper.
 */
package com.vallenix.tutor.live.module.keynote.mvp;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.helper.AssertHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.keynote.ui.KeynoteView;
import com.vallenix.tutor.live.ui.widget.FixAspectFrameLayout;

/**
 * PDF课件展示模块的MVP实现类；
 */

public class KeynoteMvpViewImpl implements KeynoteContract.KeynoteMvpView {

    /**
     * Frame found by id in the root view; setSize passes width and height straight to it.
     */
    private FixAspectFrameLayout keynoteBox;
    private KeynoteView keynoteView;
    private final StatusTipHelper statusTipHelper;

    public KeynoteMvpViewImpl(View rootView, StatusTipHelper statusTipHelper,
            final KeynoteContract.KeynotePresenter keynotePresenter) {
        this.statusTipHelper = statusTipHelper;
        // Both ids must resolve in rootView, because keynoteView is dereferenced immediately
        // below.
        keynoteBox = (FixAspectFrameLayout) rootView.findViewById(LiveResources.IdRes.live_keynote_box);
        keynoteView = (KeynoteView) rootView.findViewById(LiveResources.IdRes.live_pdf_view);
        keynoteView.setNextPageCallback(keynotePresenter);
        // Because a delegate is set here, KeynoteView reports loading through these two callbacks
        // instead of inflating its own loading layout.
        keynoteView.setLoadDialogDelegate(new KeynoteView.ILoadDialogDelegate() {
            @Override
            public void onShowLoadDialog() {
                keynotePresenter.onKeynoteLoadDialog(true);
                // The presenter is told about every show, but the loading tip appears only once
                // the room has been entered; the hide path below clears the tip unconditionally.
                if (keynotePresenter.isRoomEntered()) {
                    KeynoteMvpViewImpl.this.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.KEYNOTE_LOADING);
                }
            }

            @Override
            public void onHideLoadDialog() {
                keynotePresenter.onKeynoteLoadDialog(false);
                KeynoteMvpViewImpl.this.statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.KEYNOTE_LOADING);
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    public void setSize(int width, int height) {
        keynoteBox.setWidthAndHeight(width, height);
    }

    @Override
    public void hideKeyboard() {
        if (getViewContext() instanceof Activity) {
            DialogHelper.showLowStorageDialog((Activity) getViewContext());
        }
    }

    /**
     * Yields null when the page view was not found, which makes the instanceof check in
     * hideKeyboard false, so nothing is shown.
     */
    private Context getViewContext() {
        return keynoteView != null ? keynoteView.getContext() : null;
    }

    @Override
    public void showPage(String filePath, KeynoteView.PageRenderCallback callback) {
        if (AssertHelper.checkNotNull(keynoteView)) {
            keynoteView.showPage(filePath, callback);
        }
    }

    @Override
    public void loadBlankPage(KeynoteView.PageRenderCallback pageRenderCallback) {
        if (AssertHelper.checkNotNull(keynoteView)) {
            keynoteView.showBlankPage(pageRenderCallback);
        }
    }

    @Override
    public void showDegradedMessage(String message, KeynoteView.PageRenderCallback pageRenderCallback) {
        if (AssertHelper.checkNotNull(keynoteView)) {
            keynoteView.showDegradedMessage(message, pageRenderCallback);
        }
    }

    @Override
    public void preloadPage(String pageFile) {
        keynoteView.preDecodePage(pageFile);
    }
}
