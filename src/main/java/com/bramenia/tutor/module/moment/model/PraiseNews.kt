package com.bramenia.tutor.module.moment.model

/**
 * 用户点赞未读信息
 */
data class PraiseNews(

        val momentId: Long = 0,
        /**
         * 描述信息， @xxx, @xxx等n人赞过你的动态
         */
        val praiseDesc: String = "",
        val momentContent: String = "",
        val momentImageResourceIds: List<String> = emptyList(),
        val praiseUserAvatarIds: List<String> = emptyList(),
        /**
         * 点赞人数
         */
        val newPraiseCount: Int = 0

) : MomentBaseNews()
