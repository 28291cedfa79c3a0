/*
 * Main-thread Handler that receives raw engine messages and fans them out to room callbacks. Each
 * message first passes the message filters, and the first live filter whose send returns true
 * consumes it. Otherwise each callback that is still referenced gets its own wrapper message,
 * carrying the original message and that callback. The wrapper is posted to CallbackNotifier,
 * which invokes the callback on a later turn of the main loop.
 */
package com.vallenix.tutor.engine.agent.live

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.vallenix.tutor.engine.agent.EngineLogger
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.callback.live.MessageFilter
import com.bramenia.android.common.configuration.Config
import java.lang.ref.WeakReference

/**
 * 将接收到的泛型消息分发到指定的回调接口List中
 */
class CallbackDispatcher(
    callbackList: List<WeakReference<LiveRoomCallback>>,
    callbackFilterList: List<WeakReference<MessageFilter<Message>>>,
    callbackNotifier: CallbackNotifier
) : Handler(Looper.getMainLooper()) {

    companion object

    /**
     * These are the lists LiveSession owns, shared by reference, so callbacks and filters added
     * later are seen on the next dispatch.
     */
    private val callbacks = callbackList
    private val filters = callbackFilterList
    private val notifier = callbackNotifier

    private val logger = EngineLogger("AclEngineCallbackDispatcher")

    override fun handleMessage(msg: Message) {
        dispatch(msg)
    }

    /**
     * 分发泛型消息
     */
    private fun dispatch(message: Message) {
        Log.i("CallbackDispatcher",  "dispatch: ${message.what}" )
        filters.forEach {
            val filter = it.get()
            if (filter != null && filter.send(message)) {
                Log.i("CallbackDispatcher",  "filer return" )
                return
            }
        }

        // Live references are copied first, so the loop works on a snapshot rather than on the
        // shared list.
        val currentCallbacks = ArrayList<WeakReference<LiveRoomCallback>>()
        callbacks.forEach { if (it.get() != null) currentCallbacks.add(it) }
        for (callback in currentCallbacks) {
            val d = callback.get() ?: continue
            try {
                postToNotifier(d, message)
            } catch (t: Throwable) {
                // In debug builds a failure to post is rethrown; otherwise it is logged and the
                // remaining callbacks are still served.
                if (Config.getDebug()) {
                    throw t
                }
                logger
                        .addExtra("exception", t.toString())
                        .info("sendNotifyCallbackMessageError")
            }
        }
    }

    private fun postToNotifier(callback: LiveRoomCallback, message: Message) {
        val wrapper = Message.obtain()
        wrapper.obj = NotifyCallbackData(message, callback)
        notifier.sendMessage(wrapper)
    }
}
