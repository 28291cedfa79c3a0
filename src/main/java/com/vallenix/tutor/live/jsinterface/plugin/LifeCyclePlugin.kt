/*
 * Turns web lifecycle messages with type codes 600 to 604 into listener calls, then acknowledges
 * each one through the page's callback. internalDelegate is always called first, then the optional
 * host delegate. After release clears the host, only internalDelegate hears events. For 601, an
 * empty DestroyEvent framed as type 10600 is encoded and posted back to the page before the
 * callback runs.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto
import com.vallenix.tutor.live.jsinterface.webappdata.LifeCycleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import java.io.ByteArrayOutputStream

class LifeCyclePlugin(delegate: LifeCycleHost, private val internalDelegate: LifeCycleListener) : BasePlugin() {

    /**
     * Held as nullable so release can drop the host; every call through it is null-safe.
     */
    private var delegate: LifeCycleHost? = delegate

    interface LifeCycleHost {
        fun onStart() {}
        fun onStop() {}
        fun onStatus(code: Int) {}
        fun onEventData(message: WebLifeCycleMessage)
    }

    interface LifeCycleListener {
        fun onSuspend()
        fun onRequest(webAppData: WebLifeCycleMessage)
        fun onResponse(webAppData: LifeCycleMessage?)
        fun onResume()
        fun onDestroy()
    }

    override fun release() {
        super.release()
        this.delegate = null
    }

    /**
     * ByteArrayOutputStream.toByteArray returns everything written so far, so a reused stream
     * would also return earlier frames.
     */
    private fun encodeProto(stream: ByteArrayOutputStream, messageType: Int, bytes: ByteArray): ByteArray {
        ProtoCodec.writeMessage(stream, messageType, bytes)
        return stream.toByteArray()
    }

    /**
     * A fresh stream per call means the result holds exactly one framed DestroyEvent, in the text
     * form that postProto2Web takes.
     */
    private fun encodeActivityMessage(): String {
        val stream = ByteArrayOutputStream()
        val bytes = WebLifeCycleProto.DestroyEvent.newBuilder().build().toByteArray()
        return ProtoCodec.encode(encodeProto(stream, 10600, bytes))
    }

    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        // Codes outside 600 to 604 match no branch, so callbackFn is never invoked for them.
        when (webAppData.typeCode()) {
            600 -> {
                internalDelegate.onSuspend()
                delegate?.onStop()
                // If jsInterface is null, the call is skipped and no acknowledgement goes out.
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            601 -> {
                (webAppData as LifeCycleMessage).let {
                    internalDelegate.onResponse(it)
                    delegate?.onStatus(it.code)
                }
                // This reply is posted before the callback, so the page gets the DestroyEvent
                // first.
                val activityMessage = encodeActivityMessage()
                jsInterface?.postProto2Web(activityMessage)
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            602 -> {
                internalDelegate.onResume()
                delegate?.onStart()
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            603 -> {
                // Unlike the other codes, destroy is not passed on to the host delegate.
                internalDelegate.onDestroy()
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            604 -> {
                (webAppData as WebLifeCycleMessage).let {
                    internalDelegate.onRequest(it)
                    delegate?.onEventData(it)
                }
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
        }
    }

}
