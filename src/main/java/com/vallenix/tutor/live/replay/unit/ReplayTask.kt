/*
 * A unit of replay work that can be run for a result, reset, and asked whether it has finished and
 * how many bytes it has downloaded.
 */
package com.vallenix.tutor.live.replay.unit

interface ReplayTask<out T> {
    @Throws(Throwable::class)
    fun run(): T

    fun reset()

    fun isFinished(): Boolean

    fun getDownloadedSize(): Long
}
