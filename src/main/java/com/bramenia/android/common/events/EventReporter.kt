package com.bramenia.android.common.events

/**
 * The QoE event reporter under its top-level name: track and trackEnd of
 * [QoeReporter.EventReporter].
 */
typealias EventReporter = QoeReporter.EventReporter
