/*
 * Carries the text content of a log message as a BaseData value.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.zensazo.android.common.data.BaseData

data class LogCreated (
        val content: String
) : BaseData()
