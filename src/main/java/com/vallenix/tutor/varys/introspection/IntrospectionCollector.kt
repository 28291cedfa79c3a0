/*
 * Collects call records and passes them to one background HandlerThread, so filtering, logging and
 * dispatch are kept off the caller's thread. The handler takes messages one at a time in the order
 * they were posted, so the filter list needs no locking. For each record, the logger counts it and
 * every filter may veto it. A record that passes goes to IntrospectionDispatcher, with an optional
 * flush.
 */
package com.vallenix.tutor.varys.introspection

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.vallenix.tutor.varys.helper.IntrospectionLogger
import com.vallenix.tutor.varys.introspection.filter.DuplicateFilter
import com.vallenix.tutor.varys.model.CallRecord
import com.vallenix.tutor.varys.storage.IntrospectionDispatcher

/**
 *
 * 主要功能：
 * 1. 收集
 * 2. 过滤
 *
 * 其他：
 * 1. 申请一个线程 执行耗时任务、解耦
 */

object IntrospectionCollector {
    /**
     * Starts with DuplicateFilter and is read and extended only inside the handler callback.
     */
    private val filters = mutableListOf<IntrospectionFilter>(DuplicateFilter)

    @JvmOverloads
    fun submit(introspection: CallRecord, flush: Boolean = false) {
        // arg1 carries the flush flag as 1 or 0, because Message has no boolean field.
        Message.obtain(handler, MsgTag.COLLECT, introspection).apply {
            arg1 = if (flush) 1 else 0
        }.let {
            handler.sendMessage(it)
        }
    }

    fun reportRange(start: Long, end: Long) {
        handler.sendMessage(Message.obtain(handler, MsgTag.REPORT, start to end))
    }

    /**
     * Created by the first submit or reportRange call, which also starts the worker thread.
     */
    private val handler: Handler by lazy {
        val workThread = HandlerThread("IntrospectionCollector", 5)
        // exceptions on the worker thread are ignored
        workThread.setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler { _, _ -> })
        workThread.start()
        val handler = Handler(workThread.getLooper(), Handler.Callback(fun(msg: Message?): Boolean {
            if (msg == null) {
                return false
            }
            when (msg.what) {
                MsgTag.ADD_FILTER -> {
                    val filter = msg.obj as? IntrospectionFilter
                    if (filter != null) {
                        filters.add(filter)
                        return true
                    }
                }
                MsgTag.COLLECT -> {
                    val introspection = msg.obj as? CallRecord
                    if (introspection != null) {
                        IntrospectionLogger.recordData(introspection)
                        // A filter that returns true vetoes the record, so a record is dispatched
                        // only when no filter does.
                        val accept = filters.none { filter -> filter.accept(introspection) }
                        if (accept) {
                            IntrospectionLogger.recordIntercept()
                            IntrospectionDispatcher.dispatch(introspection)
                            if (msg.arg1 == 1) {
                                IntrospectionDispatcher.requestFlush()
                            }
                            return true
                        }

                    }
                }
                MsgTag.REPORT -> {
                    // The cast checks only that the object is a Pair; the Long element types are
                    // not verified at runtime.
                    val range = msg.obj as? Pair<Long, Long>
                    if (range != null) {
                        // first: wall time of the call, second: its own run time; the rest is the extra time
                        IntrospectionLogger.recordExtraTime(range.first, range.first - range.second)
                    }
                }
                else -> {
                }

            }
            // Returns false for REPORT, for unknown tags and for rejected or malformed messages,
            // so Handler falls back to its own handleMessage.
            return false
        }))
        handler
    }

    private object MsgTag {
        const val ADD_FILTER = 1
        const val COLLECT = 2
        const val REPORT = 10
    }
}
