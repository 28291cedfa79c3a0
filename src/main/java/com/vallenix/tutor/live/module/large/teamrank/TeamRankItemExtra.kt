/*
 * Team details read from a rank item's extra JSON.
 */
package com.vallenix.tutor.live.module.large.teamrank

import com.vallenix.tutor.live.common.data.BaseData

class TeamRankItemExtra : BaseData() {
    //赛季id
    var episodeId: Int = 0
        /**
         * Private setters mean only the parsing in TeamRankItem fills these fields.
         */
        private set

    //团队名
    var teamName: String? = null
        private set

    //要佩戴荣誉的类型
    var optionalHonorType: Int? = null
        private set

    //荣誉勋章id
    var honorId: Long? = null
        private set

    //勋章类型
    var honorType: Int? = null
        private set
}
