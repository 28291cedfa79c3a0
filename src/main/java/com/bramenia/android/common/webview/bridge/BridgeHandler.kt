/*
 * Implemented once per kind of call; the task runnables invoke it right after the bean's callback,
 * even when the bean is null.
 */
package com.bramenia.android.common.webview.bridge

import com.bramenia.android.common.webview.base.JsBridgeBean

/**
 * Handles one kind of bridge call: gets the parsed bean (null when the page's argument did not
 * parse), on the UI thread, after the page's callback has been answered.
 */
interface BridgeHandler {

    fun call(bean: JsBridgeBean?)

}
