/*
 * Data record pairing a team's numeric id with an optional display name.
 */
package com.vallenix.tutor.live.module.teampk

import com.vallenix.tutor.live.common.data.BaseData

class TeamInfo(
    val teamId: Int,
    val teamName: String?
) : BaseData()
