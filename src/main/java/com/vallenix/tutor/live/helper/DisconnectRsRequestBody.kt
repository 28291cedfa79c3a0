/*
 * Request body carrying a host and user id, with typeId defaulting to 2.
 */
package com.vallenix.tutor.live.helper

import com.vallenix.tutor.live.common.data.BaseData

data class DisconnectRsRequestBody(
        val typeId: Int = 2,
        val host: String,
        val userId: Int
) : BaseData()
