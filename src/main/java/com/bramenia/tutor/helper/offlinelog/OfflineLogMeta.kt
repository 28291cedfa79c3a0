/*
 * Holds logConfigId, category and url values, each defaulting to zero or empty.
 */
package com.bramenia.tutor.helper.offlinelog

import com.bramenia.android.common.data.UnProguard

internal data class OfflineLogMeta(
        val logConfigId: Int = 0,
        val category: Int = 0,
        val url: String = ""
) : UnProguard
