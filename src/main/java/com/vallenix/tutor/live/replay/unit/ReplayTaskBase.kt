/*
 * Base for replay tasks whose work lives in execute. run marks the task finished only after
 * execute returns without throwing. reset does nothing, and the downloaded size is always 0.
 */
package com.vallenix.tutor.live.replay.unit

import com.vallenix.tutor.live.replay.ReplayDownloadHelper

abstract class ReplayTaskBase(val assist: ReplayDownloadHelper)
    : com.vallenix.tutor.live.replay.unit.ReplayTask<Unit> {

    private var executed: Boolean = false

    @Throws(Throwable::class)
    protected abstract fun execute()

    @Throws(Throwable::class)
    override fun run() {
        execute().also { executed = true }
    }

    override fun reset() {
        // nothing
    }

    override fun isFinished() = executed

    override fun getDownloadedSize() = 0L
}
