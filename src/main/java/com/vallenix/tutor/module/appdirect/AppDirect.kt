/*
 * Response model for the app-direct endpoint. An empty url means there is no link to open.
 */
package com.vallenix.tutor.module.appdirect

import com.vallenix.tutor.common.model.BaseData

data class AppDirect(
    val url: String = ""
) : BaseData()
