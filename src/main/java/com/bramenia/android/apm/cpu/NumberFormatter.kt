/*
 * Formats a Double as text through one shared DecimalFormat instance.
 */
package com.bramenia.android.apm.cpu

import java.text.DecimalFormat

// 最多保留两位小数
private val DECIMAL_FORMAT = DecimalFormat("#.##")

internal fun Double.format(): String {
    return DECIMAL_FORMAT.format(this)
}
