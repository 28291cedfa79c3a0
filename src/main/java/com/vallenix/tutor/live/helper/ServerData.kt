/*
 * One server entry, where host and alias may be null and the port is required.
 */
package com.vallenix.tutor.live.helper

import com.vallenix.tutor.live.common.data.BaseData

data class ServerData(
        val host: String?,
        val alias: String?,
        val port: Int
) : BaseData()
