/*
 * Tracks a playback position that advances with the monotonic clock, scaled by speed, while
 * elapsing is on. npt holds a settled base, and startRealtime marks when the current run began. A
 * read adds the scaled elapsed real time to the base, and stopping or a settled speed change folds
 * that time into the base. Every method synchronizes on the instance, so reads and changes from
 * different threads see one consistent state.
 */
package com.vallenix.tutor.live.replay.player

import android.os.SystemClock
import android.util.Log
import com.vallenix.tutor.live.common.util.TimeUtils

class NptTimer(npt: Long = 0, speed: Float = 1f, elapse: Boolean = false) {
    private var npt = npt
    private var elapsing = elapse
    private var speed = speed
    private var startRealtime = if (elapse) SystemClock.elapsedRealtime() else 0L

    @Synchronized
    fun reset(npt: Long) {
        this.npt = npt
        // Leaves the timer stopped at the new position. Only setElapse(true) starts it again, and
        // that call restamps startRealtime.
        elapsing = false
        Log.i("NptTimer", "reset $npt")
    }

    @Synchronized
    fun getCurrentNpt(): Long {
        // Example: npt 1000, speed 1.5 and 2000 ms since startRealtime give 1000 + 3000 = 4000.
        val curNpt = if (elapsing) npt + ((SystemClock.elapsedRealtime() - startRealtime) * speed).toLong() else npt
        Log.i(TAG, "getCurNpt: $curNpt, time = ${TimeUtils.formatShortDuration(curNpt)}")
        return curNpt
    }

    @Synchronized
    fun setElapse(elapse: Boolean) {
        if (elapsing == elapse) {
            return
        }
        elapsing = elapse
        if (elapsing) {
            startRealtime = SystemClock.elapsedRealtime()
        } else {
            updateNpt()
        }
        Log.i(TAG, "setElapse, $elapse")
    }

    @Synchronized
    private fun updateNpt() {
        val curRealtime = SystemClock.elapsedRealtime()
        // Restamping startRealtime after crediting stops later reads from counting the same
        // interval twice.
        val addedTime = ((curRealtime - startRealtime) * speed).toLong()
        npt += addedTime
        startRealtime = curRealtime
    }

    @Synchronized
    fun getSpeed(): Float {
        return speed
    }

    @Synchronized
    fun setSpeed(speed: Float, settle: Boolean) {
        // With settle, the time run so far is credited at the old speed before the switch. Without
        // it, the new speed also applies to the whole span since startRealtime.
        if (settle && elapsing) {
            updateNpt()
        }
        this.speed = speed
    }

    companion object {
        private const val TAG = "NptTimer"
    }
}
