/*
 * Wraps the list of room servers returned by the server-list request.
 */
package com.vallenix.tutor.live.helper

import com.vallenix.tutor.live.common.data.BaseData

data class ServerListResponse(
        val roomServers: List<ServerData>
) : BaseData()
