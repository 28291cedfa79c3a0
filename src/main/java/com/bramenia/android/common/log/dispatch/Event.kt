package com.bramenia.android.common.log.dispatch

import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.state.CommonState

/**
 * What LogDispatcher's single consumer handles, in the order the events were queued.
 */
internal sealed class Event

/**
 * A new common state: the header that the following entries are written under.
 */
internal class CommonStateEvent(val commonState: CommonState) : Event()

/**
 * One log to encode into the buffer.
 */
internal class CommonLogEvent(val commonLog: CommonLog) : Event()

/**
 * The flush tick: takes what the buffer holds and uploads it.
 */
internal object FlushEvent : Event()
