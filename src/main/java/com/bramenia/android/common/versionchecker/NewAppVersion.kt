/*
 * Response body pairing an alert with version data; showUpdateIfNeeded needs both to be non-null.
 */
package com.bramenia.android.common.versionchecker

import com.vallenix.tutor.common.model.BaseData

data class NewAppVersion(
        val alert: AppVersionAlert?,
        val currentVersion: CurrentVersion?
) : BaseData()
