/*
 * Caps typed text by weighted width. It sums the kept part of dest, then accepts only as much of
 * source as fits under maxCharCount.
 */
package com.vallenix.tutor.live.common.util

import android.text.InputFilter
import android.text.Spanned

/**
 * 按字符宽度限制输入：ASCII字符算0.5，其他字符算1，支持高位代理
 */
class CharCountInputFilter(private val maxCharCount: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var destCount = 0.0
        for (i in 0..dest.length - 1) {
            // Characters in dstart until dend are being replaced, so they don't count.
            if (i < dstart || i >= dend) {
                val ch = dest[i]
                destCount += charWidth(ch)
            }

        }
        val maxAppendCount = maxCharCount - destCount
        if (maxAppendCount <= 0) {
            return EMPTY_STRING
        }
        var currentAppendCount = 0.0
        for (i in start until end) {
            val ch = source[i]
            currentAppendCount += charWidth(ch)
            // With maxCharCount 5, kept "abcd" weighs 2.0, leaving 3.0. Pasting four CJK
            // characters overflows at the fourth, so three are kept.
            if (currentAppendCount > maxAppendCount) {
                // Stepping back one more keeps a surrogate pair from being split.
                if (i != start && Character.isHighSurrogate(source[i - 1])) {
                    return source.subSequence(start, i - 1)

                } else if (i == start) {
                    return EMPTY_STRING

                } else {
                    return source.subSequence(start, i)
                }
            }
        }
        // Null accepts source unchanged.
        return null
    }

    companion object {
        private val EMPTY_STRING = ""
    }
}
