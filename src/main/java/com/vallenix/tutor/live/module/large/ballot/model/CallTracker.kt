/*
 * Holds tracked Retrofit calls in a set; cancelAll cancels every call not both executed and
 * cancelled, then empties the set.
 */
package com.vallenix.tutor.live.module.large.ballot.model

import retrofit2.Call

class CallTracker {
    private val calls = mutableSetOf<Call<*>>()

    fun track(call: Call<*>) {
        calls += call
    }

    fun untrack(call: Call<*>) {
        calls -= call
    }

    fun cancelAll() {
        calls.filter { !(it.isCanceled && it.isExecuted) }
            .forEach { it.cancel() }
        calls.clear()
    }
}
