/*
 * Runs a background-priority HandlerThread that turns posted messages into SamplingCallback calls.
 * The thread starts in init before the Handler is built on its looper, so the looper exists when
 * the handler needs it. A time-sampling message calls back and then reschedules itself one
 * interval later, forming the periodic tick; startSampling, sampleNow and stopSampling add or
 * remove that message, while sendMessage forwards the other types with their object.
 */
package com.bramenia.android.apm.sample

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import com.bramenia.android.apm.cpu.ApmLogger

class SampleThread(callback: SamplingCallback?, intervalMillis: Long) :
    HandlerThread("PerformanceSampleThread", Process.THREAD_PRIORITY_BACKGROUND) {
    private val handler: Handler

    interface SamplingCallback {
        fun onSampling(what: Int, obj: Any? = null)
    }

    fun startSampling() {
        handler.removeMessages(MSG_TIME_SAMPLING)
        handler.sendEmptyMessage(MSG_TIME_SAMPLING)
    }

    fun sampleNow() {
        handler.sendEmptyMessage(MSG_TIME_SAMPLING)
    }

    fun sendMessage(what: Int, obj: Any?) {
        handler.obtainMessage(what, obj).sendToTarget()
    }

    fun stopSampling() {
        handler.removeMessages(MSG_TIME_SAMPLING)
    }

    companion object {
        const val MSG_TIME_SAMPLING = 1
        const val MSG_FPS_SAMPLING = 2
        const val MSG_ACTIVITY_RESUMED = 3
        const val MSG_ACTIVITY_PAUSED = 4
        const val MSG_BACKGROUND = 5
        const val MSG_FOREGROUND = 6
    }

    init {
        start()
        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                try {
                    when (msg.what) {
                        MSG_TIME_SAMPLING -> {
                            callback?.onSampling(MSG_TIME_SAMPLING)
                            // Removing before rescheduling leaves one pending tick even when extra
                            // ticks were queued; an exception from the callback skips this
                            // reschedule, so the chain ends until startSampling runs again.
                            removeMessages(MSG_TIME_SAMPLING)
                            sendEmptyMessageDelayed(MSG_TIME_SAMPLING, intervalMillis)
                        }

                        MSG_FPS_SAMPLING,
                        MSG_ACTIVITY_RESUMED,
                        MSG_ACTIVITY_PAUSED,
                        MSG_BACKGROUND,
                        MSG_FOREGROUND -> callback?.onSampling(msg.what, msg.obj)
                    }
                } catch (e: Exception) {
                    ApmLogger.logErrorTagged("PerformanceSampleThread", "exception when handling message $msg", e)
                }
            }
        }
    }
}
