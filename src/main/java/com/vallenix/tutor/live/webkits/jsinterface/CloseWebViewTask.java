/*
 * The bridge's callback is read when run executes, not when the task is built, so a callback that
 * is null at that moment makes the task do nothing.
 */
package com.vallenix.tutor.live.webkits.jsinterface;

/** Hands the page's close request to the bridge's callback, on the main thread. */
class CloseWebViewTask implements Runnable {
    private final LiveWebViewInterface bridge;

    CloseWebViewTask(LiveWebViewInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        if (bridge.basicCallback != null) {
            bridge.basicCallback.closeWebView();
        }
    }
}
