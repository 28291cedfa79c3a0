package com.bramenia.tutor.module.moment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * A user who praised a moment; a row shows the avatar, level, nickname and description.
 */
data class MomentPraise(
        val userId: Int = 0,
        val nickname: String = "",
        val avatarId: String = "",
        val userCreditLevel: Int = 0,
        val userDesc: String = "",
        val userType: UserType = UserType.UNKNOWN,
        val createdTime: Long = 0
) : BaseData()
