/*
 * Defines the common base for web plugins: a host attaches a ProtoBufferJsInterface, then hands
 * each decoded page message and its callback name to dispatch. release runs the onRelease hook,
 * which subclasses override to free resources.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView

abstract class BasePlugin {
    protected var jsInterface: ProtoBufferJsInterface? = null
        private set
    var pluginManager: WebPluginManager? = null

    open fun attachJsInterface(jsInterface: ProtoBufferJsInterface) {
        this.jsInterface = jsInterface
    }

    open fun release() {
        onRelease()
    }

    open fun onRelease() {
    }

    abstract fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String)
}
