/*
 * Declares three log priority levels, P0 to P2, in declaration order.
 */
package com.bramenia.android.common.log.legacy.model

enum class CommonLogPriority {
    P0,
    P1,
    P2,
}
