package com.bramenia.tutor.module.moment.model

/**
 * 粉丝变更通知数据
 */
data class FansNews(
        val fansDesc: String = "",
        val fansUserAvatarIds: List<String> = listOf(),
        val newFansCount: Int = 0
) : MomentBaseNews()
