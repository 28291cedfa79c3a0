/*
 * Request body for the offline-log finish call. Every field has a default value.
 */
package com.bramenia.tutor.helper.offlinelog

import com.bramenia.android.common.data.UnProguard

data class UploadFinishInfo(
        val category: Int = 0,
	val logConfigId: Int = 0,
	val successful: Boolean = false,
	val resourceId: String = "",
	val reason: String = "",
) : UnProguard
