/*
 * Collects CallRecords on one background HandlerThread and hands them to IntrospectionRouter in
 * batches. dispatch and requestFlush only post messages, so callers on any thread never touch the
 * pending list. Only the handler thread adds to that list, flushes it and clears it, in message
 * order.
 */
package com.vallenix.tutor.varys.storage

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.vallenix.tutor.varys.model.CallRecord

object IntrospectionDispatcher {

    private const val MSG_ENQUEUE = 1
    private const val MSG_BATCH_FLUSH = 2

    /**
     * With the threshold at 0, every enqueued record meets it, so each record is flushed on its
     * own straight away.
     */
    private const val MAX_PENDING_SIZE = 0
    private val pending = mutableListOf<CallRecord>()

    private val handler by lazy {
        val handlerThread = HandlerThread("IntrospectionStorage", Thread.NORM_PRIORITY)
        handlerThread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, _ -> }
        handlerThread.start()
        // Returning false for an unknown message lets the Handler fall through to its own
        // handleMessage.
        Handler(handlerThread.looper, Handler.Callback {
            when (it?.what) {
                MSG_ENQUEUE -> enqueue(it.obj as? CallRecord)
                MSG_BATCH_FLUSH -> flushPending()
                else -> return@Callback false
            }
            true
        })
    }

    fun dispatch(introspection: CallRecord) {
        handler.sendMessage(handler.obtainMessage(MSG_ENQUEUE, introspection))
    }

    fun requestFlush() {
        handler.sendMessage(handler.obtainMessage(MSG_BATCH_FLUSH))
    }

    private fun enqueue(introspection: CallRecord?) {
        introspection?.let {
            pending.add(it)
            if (pending.size >= MAX_PENDING_SIZE) {
                flushPending()
            }
        }
    }

    private fun flushPending() {
        // Dispatch to handlers
        if (pending.isNotEmpty()) {
            // CAUTION: shallow copy, take care of your deepcopy when dispatching.
            try {
                IntrospectionRouter.routeToHandlers(pending)
            } catch (e: Exception) {
                Log.e("IntrospectionStorage", "Routing records to handlers failed", e)
            }
            // The list is cleared even when routing threw, so a failed batch is dropped rather
            // than retried.
            pending.clear()
        }
    }
}
