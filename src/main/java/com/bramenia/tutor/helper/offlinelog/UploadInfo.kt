/*
 * Describes one log upload request: its config id, its category code, a time range and optional
 * custom JSON.
 */
package com.bramenia.tutor.helper.offlinelog

import com.bramenia.android.common.data.UnProguard

/**
 * log 上传配置
 */
data class UploadInfo(
        val logConfigId: Int = 0,
        private val category: Int = -1,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val custom: String? = null
) : UnProguard {
    /**
     * Built on first access; -1 and any code with no match, such as 7, become UNKNOWN.
     */
    val offlineLogCategory by lazy { OfflineLogCategory.fromValue(category) }

    enum class OfflineLogCategory(val value: Int) {
        UNKNOWN(-1),
        ALL(0),
        TUTOR(1),
        LIVE(2),
        CUSTOM(3),
        OFFLINE_COMMON_LOG(4);

        companion object {
            fun fromValue(value: Int) = OfflineLogCategory.values().firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }
    }
}
