@file:JvmName("ClipboardKt")

package com.bramenia.android.common.clipboard

import android.content.Context

/**
 * Puts the text on the clipboard as plain text; false when there is no context, no text or no
 * clipboard service (the same as helper2's copyToClipboard, which does the work).
 */
fun copyToClipboard(context: Context?, text: String?): Boolean =
    com.bramenia.android.common.helper2.copyToClipboard(context, text)
