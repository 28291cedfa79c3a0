/*
 * Details of the offered app version: the version string, a link and a market flag.
 */
package com.bramenia.android.common.versionchecker

import com.vallenix.tutor.common.model.BaseData

data class CurrentVersion
constructor(
    val tencentMarket: Boolean = false,
    val url: String = "",
    val version: String = ""
) : BaseData()
