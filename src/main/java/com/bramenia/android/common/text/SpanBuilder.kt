package com.bramenia.android.common.text

/** The same builder under the name that some screens import. */
typealias SpanBuilder = com.bramenia.android.common.text.builder.SpanBuilder
