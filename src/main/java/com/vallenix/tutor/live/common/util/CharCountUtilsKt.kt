/*
 * Text-width helpers where ASCII counts 0.5 and any other char counts 1, so each surrogate half
 * counts 1.
 */
package com.vallenix.tutor.live.common.util

import kotlin.math.ceil

fun charWidth(ch: Char) = if (ch.toInt() < 128) 0.5 else 1.0

fun CharSequence.charCount(): Double =
    (0 until length).fold(0.0) {
        result, index -> result + charWidth(this[index])
    }

fun CharSequence.charCountCeil() = ceil(charCount()).toInt()

fun CharSequence.trimByCharCount(maxCount: Int): CharSequence{
    (0 until length).fold(0.0) {
            result, index ->
        val cur = result + charWidth(this[index])
        // "ab中" with maxCount 1 reaches 2.0 at index 2 and returns "ab". The return also exits the
        // fold early.
        if (cur > maxCount) return if (index == 0) "" else subSequence(0, if (Character.isHighSurrogate(this[index - 1])) index - 1 else index)
        cur
    }
    return this
}
