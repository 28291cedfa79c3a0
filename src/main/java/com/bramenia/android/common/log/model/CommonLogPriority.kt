/*
 * Enum of three log priority levels, kept only for compatibility.
 */
package com.bramenia.android.common.log.model

@Deprecated("This is only for compatible, don't use this in new code.")
enum class CommonLogPriority {
    P0, P1, P2
}
