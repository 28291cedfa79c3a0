/*
 * Drives subclass ticks on the main looper through an AutoCountTimer given a delay of 200. Each
 * time the timer runs the task, shouldPoll() gates it. When it returns true, the result of
 * nextValue() is passed to onTick(), and when it returns false that run does nothing. start() and
 * stop() forward to the timer.
 */
package com.vallenix.tutor.live.common.poll

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.live.helper.AutoCountTimer

abstract class PollingTask{

    private val handler = Handler(Looper.getMainLooper())

    private val pollTask = object : Runnable {
        override fun run() {
            if (!shouldPoll()) {
                return
            }
            val next = nextValue()
            onTick(next)
        }
    }

    private val poller : AutoCountTimer = AutoCountTimer.create(handler, pollTask).setDelay(200)

    fun start(){
        poller.start()
    }

    fun stop(){
        poller.stop()
    }

    fun resume(){
        poller.release()
    }

    abstract fun onTick(next: Int)

    abstract fun shouldPoll(): Boolean

    abstract fun nextValue(): Int

    companion object
}
