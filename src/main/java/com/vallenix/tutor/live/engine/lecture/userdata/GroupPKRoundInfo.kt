/*
 * Holds optional round metadata and ranking rows, and derives a string round id from that
 * metadata.
 */
package com.vallenix.tutor.live.engine.lecture.userdata

import com.vallenix.tutor.common.model.BaseData

data class GroupPKRoundInfo(
        val teamId: Int,
        val pkGroupUnitId: Int,
        val pkRoundMeta: PKRoundMeta?,
        val items: List<GroupPKRankItem>?
) : BaseData() {

    val pkRoundId: String?
        @JvmName("getPKRoundId")
        get() {
            val pkRoundMeta = this.pkRoundMeta ?: return null
            if (pkRoundMeta.pkRoundKey == null) return null
            // Joins type, key and settle time with no separator, so type 2, key "ab" and time 5
            // give "2ab5".
            return pkRoundMeta.pkRoundType.toString() + pkRoundMeta.pkRoundKey + pkRoundMeta.pkSettleTime
        }

}
