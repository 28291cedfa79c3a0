/*
 * Response stating whether a user's logs are needed, and for which time range.
 */
package com.bramenia.tutor.helper

import com.bramenia.android.common.data.UnProguard

internal data class UploadInfo(
    val userId: Int = 0,
    val logRequired: Boolean = false,
    val startTime: Long = 0,
    val endTime: Long = 0
) : UnProguard
