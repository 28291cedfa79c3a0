/*
 * Like the close task, this reads the bridge's callback only when run executes and does nothing
 * when that callback is null.
 */
package com.vallenix.tutor.live.webkits.jsinterface;

/** Hands the page's loading error to the bridge's callback, on the main thread. */
class ShowErrorDialogTask implements Runnable {
    private final LiveWebViewInterface bridge;

    ShowErrorDialogTask(LiveWebViewInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        if (bridge.basicCallback != null) {
            bridge.basicCallback.showLoadingErrorDialog();
        }
    }
}
