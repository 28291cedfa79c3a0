package com.bramenia.tutor.module.usercenter.security.model

import com.vallenix.tutor.common.model.BaseData

/**
 * "updatedCount":换绑手机号次数
 * "lastUpdatedTime":最后一次换绑手机号时间
 */
data class UserPhoneUpdatedInfo(
    val lastUpdatedTime: String,
    val updatedCount: Int
) : BaseData()
