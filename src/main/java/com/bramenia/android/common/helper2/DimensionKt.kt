/*
 * Converts dp to whole pixels by display density, truncating: 10 dp at density 2.75 gives 27.
 */
@file:JvmName("DimensionKt")

package com.bramenia.android.common.helper2

import com.bramenia.android.common.util.ApplicationHelper

@Suppress("NOTHING_TO_INLINE")
inline fun dpToPx(dp: Int): Int {
    return (ApplicationHelper.getInstance().resources.displayMetrics.density * dp).toInt()
}
