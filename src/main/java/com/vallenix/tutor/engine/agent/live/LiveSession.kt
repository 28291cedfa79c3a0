/*
 * Owns the callback and filter lists for one live room and wires them to a CallbackDispatcher and
 * a CallbackNotifier. The engine callback posts into the dispatcher, and the disconnect methods do
 * the same with fixed codes. Both lists hold weak references, so a registered callback or filter
 * stays active only while the caller keeps it alive.
 */
package com.vallenix.tutor.engine.agent.live

import android.os.Message
import com.vallenix.tutor.engine.agent.callback.live.LiveEngineCallbackImpl
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.callback.live.MessageFilter
import java.lang.ref.WeakReference

class LiveSession {

    private val callbacks = ArrayList<WeakReference<LiveRoomCallback>>()
    private val filters = ArrayList<WeakReference<MessageFilter<Message>>>()
    private val notifyCallback = CallbackNotifier()
    private val dispatcher =
            CallbackDispatcher(callbacks, filters, notifyCallback)

    internal var liveCallback = LiveEngineCallbackImpl(dispatcher)

    fun isConnected(): Boolean {
        return liveCallback.isConnected
    }

    fun setDisconnected() {
        liveCallback.isConnected = false
    }

    fun addCallback(callback: LiveRoomCallback) {
        callbacks.addUnique(callback)
    }

    fun removeCallback(callback: LiveRoomCallback) {
        callbacks.removeItem(callback)
    }

    fun addMessageFilter(filter: MessageFilter<Message>) {
        filters.addUnique(filter)
    }

    /**
     * Posts code 2008 to the dispatcher. If no filter consumes it, each callback gets
     * onError(errorType, errorCode) on the main thread.
     */
    fun onDisconnected(errorType: Int, errorCode: Int) {
        dispatcher.obtainMessage(2008)
                .apply {
                    arg1 = errorType
                    arg2 = errorCode
                }
                .also { dispatcher.sendMessage(it) }
    }

    fun onMediaDisconnected(errorType: Int, errorCode: Int) {
        dispatcher.obtainMessage(2012)
                .apply {
                    arg1 = errorType
                    arg2 = errorCode
                }
                .also { dispatcher.sendMessage(it) }
    }

    fun hasActiveFilter() = filters.any { it.get()?.isAvailable() == true }

    /**
     * Prunes cleared references, then adds only if the same instance is not already present, so
     * adding one object twice keeps a single entry.
     */
    private fun <T> ArrayList<WeakReference<T>>.addUnique(obj: T) {
        removeAll { it.get() == null }

        var shouldAdd = true
        forEach {
            if (it.get() === obj) {
                shouldAdd = false
            }
        }
        if (shouldAdd) {
            add(WeakReference(obj))
        }
    }

    /**
     * Matches by equals and removes only the first match; cleared references are left for the next
     * addUnique to prune.
     */
    private fun <T> ArrayList<WeakReference<T>>.removeItem(obj: T) {
        val match = find { it.get() == obj }
        if (match != null) {
            remove(match)
        }
    }
}
