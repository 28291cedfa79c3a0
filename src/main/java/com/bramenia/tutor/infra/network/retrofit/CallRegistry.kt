package com.bramenia.tutor.infra.network.retrofit

import retrofit2.Call

/**
 * A regsitry for api calls. We use the registry to manage cancelation of
 * api calls.
 */

object CallRegistry {
    /** The registry itself, for callers that reach it as `CallRegistry.instance`. */
    @JvmField
    val instance: CallRegistry = this

    private val calls: MutableSet<TaggedCall> = mutableSetOf()

    /**
     * Untagged calls are never tracked, so they cannot be cancelled by tag.
     */
    fun register(call: Call<*>, tag: String?) {
        if (tag == null) return
        synchronized(this) {
            calls.add(TaggedCall(call, tag))
        }
    }

    fun unregister(call: Call<*>) {
        synchronized(this) {
            calls.removeAll { it.call == call }
        }
    }

    fun cancelByTag(tag: String?) {
        if (tag == null) return
        synchronized(this) {
            // Filtering builds a copy first, so unregister can remove from the set during this
            // loop; the lock is re-entrant.
            for (item in calls.filter { it.apiTag == tag }) {
                item.call.cancel()
                unregister(item.call)
            }
        }
    }
}
