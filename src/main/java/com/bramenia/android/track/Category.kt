package com.bramenia.android.track

import android.util.Log
import com.bramenia.android.common.log.CommonLogManager

/**
 * All subclasses share the companion's enabled flag and reporter, so one configure call applies to
 * every category.
 */
sealed class Category {
    protected abstract fun getSource(): String

    /**
     * Unlike the other levels, debug does nothing, not even reporting, until configure enables it.
     */
    fun debug(url: String, lazyBuild: EventBuilder.() -> String?) {
        if (enabled) {
            val event = EventBuilder(url, getSource())
            val message = lazyBuild(event)
            // The returned message is used only when the builder did not already set one itself.
            if (message != null && !event.hasMessage()) {
                event.setMessage(message)
            }
            report(event)
            Log.d(url, event.toText())
        }
    }

    fun logAlways(url: String, lazyBuild: EventBuilder.() -> String?) {
        val event = EventBuilder(url, getSource())
        val message = lazyBuild(event)
        if (message != null && !event.hasMessage()) {
            event.setMessage(message)
        }
        // Only the logcat line depends on enabled; reporting and the flagged log entry always
        // happen.
        if (enabled) {
            Log.d(url, event.toText())
        }
        report(event)
        log(event, true)
    }

    fun info(url: String, lazyBuild: EventBuilder.() -> String? = { null }) {
        val event = EventBuilder(url, getSource())
        val message = lazyBuild(event)
        if (message != null && !event.hasMessage()) {
            event.setMessage(message)
        }
        if (enabled) {
            Log.i(url, event.toText())
        }
        // Reporting and both log entries happen regardless of enabled.
        report(event)
        log(event.asInfo())
    }

    fun error(url: String, lazyBuild: EventBuilder.() -> String? = { null }) {
        val event = EventBuilder(url, getSource())
        val message = lazyBuild(event)
        if (message != null && !event.hasMessage()) {
            event.setMessage(message)
        }
        if (enabled) {
            Log.e(url, event.toText())
        }
        report(event)
        log(event.asError())
    }

    /**
     * Logs a request event of this category at info level: reported, and logged as info.
     */
    fun request(url: String, lazyBuild: EventBuilder.() -> String?) = info(url, lazyBuild)

    /**
     * Reports an update at error level, so it is reported and logged whether or not enabled is set;
     * the trackers send failures this way.
     */
    fun update(url: String, lazyBuild: EventBuilder.() -> String?) = error(url, lazyBuild)

    /**
     * Same as [update]: a debug report of a failure, reported and logged at error level.
     */
    fun report(url: String, lazyBuild: EventBuilder.() -> String?) = error(url, lazyBuild)

    /**
     * A warning is reported and logged at error level, like [update].
     */
    fun warn(url: String, lazyBuild: EventBuilder.() -> String?) = error(url, lazyBuild)

    companion object {

        private var enabled = false

        private var sink: Reporter? = null

        @JvmStatic
        fun init(enabled: Boolean, reporter: Reporter?) {
            this.enabled = enabled
            sink = reporter
        }
    }

    private fun report(event: EventBuilder) {
        if (event.isEnabled) {
            // Read sink once so the null check and the send use the same reporter even if
            // configure runs meanwhile.
            val reporter = sink
            if (reporter != null) {
                val (name, params) = event.toPair()
                reporter.send(name, params, event.tag)
            }
        }
    }

    // Writes both log entries of the event, or only the flagged one when skipUnflagged is set.
    private fun log(event: EventBuilder, skipUnflagged: Boolean = false) {
        if (!skipUnflagged) {
            CommonLogManager.dispatchLog(event.toLog(false))
        }
        CommonLogManager.dispatchLog(event.toLog(true))
    }
}
