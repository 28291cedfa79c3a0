/*
 * Payload pairing a user id and time range with a log file resource id.
 */
package com.bramenia.tutor.helper

import com.bramenia.android.common.data.UnProguard

internal data class OfflineLogMeta(
    val userId: Int = 0,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val logFileResourceId: String = ""
) : UnProguard
