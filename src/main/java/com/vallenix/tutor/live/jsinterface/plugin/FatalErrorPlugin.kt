/*
 * Routes fatal-error messages from the web page to a reload listener. onFatalError handles only
 * type code 606, casting it to FatalErrorMessage; NEED_RELOAD calls onReload on the delegate, and
 * DEFAULT does nothing. dispatch is empty, so these messages take effect only through
 * onFatalError.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto
import com.vallenix.tutor.live.jsinterface.webappdata.FatalErrorMessage
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView

class FatalErrorPlugin(private var delegate: FatalErrorListener) : BasePlugin() {

    interface FatalErrorListener {
        fun onReload()
    }

    fun onFatalError(webAppData: ProtoMessage) {
        when (webAppData.typeCode()) {
            // Other type codes are ignored; a 606 message of another class throws
            // ClassCastException in handleFatalError.
            606 -> handleFatalError(webAppData)
        }
    }

    private fun handleFatalError(webAppData: ProtoMessage) {
        (webAppData as FatalErrorMessage).let { message ->
            val errorLevel = message.errorLevel
            when(errorLevel) {
                WebLifeCycleProto.WFatalError.ErrorLevel.DEFAULT -> {}
                WebLifeCycleProto.WFatalError.ErrorLevel.NEED_RELOAD -> delegate.onReload()
            }
        }

    }

    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
    }
}
