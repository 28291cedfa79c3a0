/*
 * Wraps a SpannableBuilder behind a fluent API. Every call forwards to the wrapped builder and
 * returns this same instance, so calls chain, and build hands back the wrapped builder's text.
 * Instances come only from the create factories, because the constructor is private.
 */
package com.bramenia.android.common.text.builder

import android.text.Spannable

/**
 * Chained building of styled text: each [append] selects the piece just added, and the set*
 * calls after it style that selection. The work is done by [SpannableBuilder]; [build] gives the
 * result.
 */
class SpanBuilder private constructor(private val builder: SpannableBuilder) {

    /**
     * A null text is passed on unchanged; what happens with it is left to SpannableBuilder.
     */
    fun append(text: CharSequence?): SpanBuilder = apply { builder.append(text) }

    /** Selects [start, end) of the text so far for the following set* calls. */
    fun setRange(start: Int, end: Int): SpanBuilder = apply { builder.setRange(start, end) }

    fun setSpan(what: Any): SpanBuilder = apply { builder.setSpan(what) }

    /**
     * The flag is passed through to the wrapped builder; the one-argument form leaves the choice
     * of flag to SpannableBuilder.
     */
    fun setSpan(what: Any, flag: Int): SpanBuilder = apply { builder.setSpan(what, flag) }

    fun setColor(color: Int): SpanBuilder = apply { builder.setColor(color) }

    /** [size] in dp when [dip] is true, otherwise in pixels. */
    fun setAbsoluteSize(size: Int, dip: Boolean): SpanBuilder = apply { builder.setAbsoluteSize(size, dip) }

    fun setBold(): SpanBuilder = apply { builder.setBold() }

    fun build(): Spannable = builder.text

    companion object {
        /**
         * JvmStatic lets Java callers write SpanBuilder.create() without going through Companion.
         */
        @JvmStatic
        fun create(): SpanBuilder = SpanBuilder(SpannableBuilder.create())

        /** Starts from [text], with all of it selected. */
        @JvmStatic
        fun create(text: CharSequence): SpanBuilder = SpanBuilder(SpannableBuilder.createFrom(text))
    }
}
