package com.bramenia.android.common.helper2

import com.bramenia.android.common.util.TimeUtils
import kotlin.ranges.IntRange

/**
 * 转换为相对日期格式
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Long.formatRelativeDate(): String {
    return TimeUtils.formatRelativeDate(this, true)
}

/**
 * Maps a value from [IntRange] srcRange to destRange.
 */
fun mapRange(value: Int, srcRange: IntRange, destRange: IntRange): Int {
    // Empty, single-point or reversed ranges return the value unchanged.
    if (srcRange.first >= srcRange.last || destRange.first >= destRange.last) {
        return value
    }

    // The value is offset by srcRange.first. Example: 5 in 0..10 to 100..200 gives 0.5 scale
    // and 150.
    val scale = (value - srcRange.first).toFloat() / (srcRange.last - srcRange.first)
    return destRange.first + (scale * (destRange.last - destRange.first)).toInt()
}
