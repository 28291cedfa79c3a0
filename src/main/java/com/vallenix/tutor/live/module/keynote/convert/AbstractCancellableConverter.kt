/*
 * Gives converters a cancel flag that another thread can set while the converting thread polls it.
 */
package com.vallenix.tutor.live.module.keynote.convert

abstract class AbstractCancellableConverter : PageConverter {
    @Volatile
    private var cancelled = false

    override fun cancel() {
        cancelled = true
    }

    fun isCancelled(): Boolean = cancelled
}
