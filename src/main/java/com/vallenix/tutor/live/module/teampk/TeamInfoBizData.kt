/*
 * Business payload that maps coded team ids to each team's name, mentor id and mentor avatar id.
 */
package com.vallenix.tutor.live.module.teampk

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.module.biz.BizData

class TeamInfoBizData(
    val codedTeamIdToInfos: Map<String?, TeamInfo?>?
) : BaseData(), BizData {
    class TeamInfo(
        val teamName: String?,
        val mentorId: Int,
        val mentorAvatarId: String?
    ) : BaseData()
}
