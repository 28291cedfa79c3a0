package com.vallenix.tutor.live.replay.unit

import com.vallenix.tutor.live.replay.ReplayDownloadHelper

/**
 * Counts as finished only after execute returns normally; reset does nothing and reports no
 * downloaded bytes.
 */
internal abstract class ReplayTaskBase<out T>(val assist: ReplayDownloadHelper)
    : com.vallenix.tutor.live.replay.unit.ReplayTask<T> {

    private var executed: Boolean = false

    @Throws(Throwable::class)
    protected abstract fun execute(): T

    @Throws(Throwable::class)
    override fun run(): T {
        // If execute throws, executed stays false.
        return execute().also { executed = true }
    }

    override fun reset() {
        // nothing
    }

    override fun isFinished() = executed

    override fun getDownloadedSize() = 0L
}
