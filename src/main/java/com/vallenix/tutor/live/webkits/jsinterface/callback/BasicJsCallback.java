package com.vallenix.tutor.live.webkits.jsinterface.callback;

/**
 * What the page in a live web view asks of its host through the JS bridge; called on the main
 * thread.
 */
public interface BasicJsCallback {

    /** The page asks to close the web view. */
    void closeWebView();

    /** The page failed to load its content and asks the host to show the error dialog. */
    void showLoadingErrorDialog();
}
