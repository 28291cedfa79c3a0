/*
 * Round type, optional key and settle time, combined by GroupPKRoundInfo.pkRoundId.
 */
package com.vallenix.tutor.live.engine.lecture.userdata

import com.vallenix.tutor.common.model.BaseData

data class PKRoundMeta(
        val pkRoundType: Int,
        val pkRoundKey: String?,
        val pkSettleTime: Long
): BaseData()
