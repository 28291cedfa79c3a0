/*
 * Hosts a text popup window whose state only marks whether it is in INIT. The constructor connects
 * the popup and a PopupLayoutHelper to listeners, and the window is configured with wrap-content
 * size, top-left gravity and flags that let outside touches pass through. Of these listeners, only
 * a drawer change does anything: it re-applies the current layout params.
 */
package com.zensazo.android.common.ubb.popup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public final class UbbTextHandler extends BasePopupHandler<UbbTextPopup>{
    public enum TextHandlerState {
        INIT,
        SHOW
    }

    /**
     * Private field; isInitState reads it and reset returns it to INIT.
     */
    private TextHandlerState state = TextHandlerState.INIT;
    private UbbTextPopup.Listener popupListener =
            new UbbTextPopup.Listener() {
                @Override
                public void onCopyClick(View view) {
                }

                @Override
                public void onSelectClick(View view) {
                }
            };

    /**
     * Only onDrawerChanged acts, re-applying the current layoutParams to the popup.
     */
    private PopupLayoutHelper.PopupPositionListener handlerListener =
            new PopupLayoutHelper.PopupPositionListener() {
                @Override
                public void onVisibilityChanged(BasePopupView popup) {
                }

                @Override
                public void onHeightChanged(BasePopupView popup) {
                }

                @Override
                public void onRTLChanged(BasePopupView popup) {
                }

                @Override
                public void onDrawerChanged(final BasePopupView popup) {
                    // Posting defers the window update to the popup's message queue, so it runs
                    // after the current layout work.
                    popup.post(new Runnable() {
                        @Override
                        public void run() {
                            windowManager.updateViewLayout(popup, layoutParams);
                        }
                    });
                }
            };

    UbbTextHandler(Context context) {
        super(context);

        popupView = new UbbTextPopup(this.context);
        popupView.listener = popupListener;

        layoutHelper = new PopupLayoutHelper(this.context);
        layoutHelper.listener = handlerListener;
    }

    @Override
    protected void initLayoutParams() {
        windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Unlike the select popup's fixed height, this window wraps its content in both
        // directions.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    @Override
    protected boolean isInitState() {
        return state == TextHandlerState.INIT;
    }

    @Override
    void reset() {
        // State goes back to INIT before the base reset runs.
        state = TextHandlerState.INIT;
        super.reset();
    }
}
