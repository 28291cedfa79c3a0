/*
 * Front door for QoE events: callers track actions, which become PlainEntry objects dispatched to
 * one shared CatalyticCenter. registerDefaults wires that center with the built-in rule groups,
 * then the catch-all default group, and a handler that turns each SelfContainedEntry into a
 * StatEntry for CarpManager.
 */
package com.bramenia.android.common.events

import com.bramenia.android.carp.CarpManager
import com.bramenia.android.carp.StatEntry
import com.bramenia.android.catalytic.CatalyticCenter
import com.bramenia.android.common.analytics.webapp.BuiltInRules

object QoeReporter {

    /**
     * Created on first use, by either registerDefaults or a dispatch.
     */
    private val catalytic by lazy { CatalyticCenter<PlainEntry, SelfContainedEntry>() }

    @JvmStatic
    fun registerDefaults() {
        for (validGroup in BuiltInRules.allRules) {
            this@QoeReporter.catalytic.addGroups(validGroup)
        }
        this@QoeReporter.catalytic.addGroups(defaultCatalytic)
        this@QoeReporter.catalytic.setResultHandler { selfContained ->
            CarpManager.printState(StatEntry.StatEntryBuilder(selfContained.url).build(selfContained.props))
        }
    }

    object EventReporter {

        /** The reporter itself, for callers that reach it as a singleton instance. */
        @JvmStatic
        val instance: EventReporter
            get() = this

        @JvmStatic
        @JvmOverloads
        fun track(
            url: String,
            action: String,
            traceId: String,
            props: Map<String, String> = emptyMap(),
            actionProps: Map<String, String> = emptyMap()
        ) {
            // The props argument becomes the entry's commonProps, and actionProps becomes its
            // per-action props.
            QoeReporter.catalytic.dispatch(PlainEntry(url, action, traceId, props, actionProps))
        }

        @JvmStatic
        @JvmOverloads
        fun trackEnd(url: String, props: Map<String, String>) {
            // Uses an empty trace id, so the group key is the empty string in
            // ValidatedGroupCatalytic and the bare URL in the default group.
            track(url, "end", "", props)
        }
    }

}
