/*
 * Alert settings from the version response; the defaults give a non-forced alert whose interval is
 * so long that the same key in practice never shows again.
 */
package com.bramenia.android.common.versionchecker

import com.vallenix.tutor.common.model.BaseData

data class AppVersionAlert(
        val forceUpdate: Boolean = false,
        val alertKey: String = "",
        val alertInterval: Long = Long.MAX_VALUE,
        val alertText: String = "",
        val alertType: Int = AlertType.UNKNOWN.value
) : BaseData()
