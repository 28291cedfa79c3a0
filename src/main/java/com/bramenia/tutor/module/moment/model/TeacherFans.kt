/*
 * Teacher fan record extending BaseData; every field defaults to zero or an empty string.
 */
package com.bramenia.tutor.module.moment.model

import com.vallenix.tutor.common.model.BaseData

data class TeacherFans(

        val userId: Int = 0,
        val nickname: String = "",
        val avatarId: String = "",
        val userCreditLevel: Int = 0

) : BaseData()
