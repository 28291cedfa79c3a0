package com.bramenia.tutor.module.moment.model

/**
 * 一条评论消息数据
 */
open class CommentNews(
        val momentId: Long = 0,
        val momentContent: String = "",
        val momentImageResourceIds: List<String> = emptyList(),
        val commentId: Long = 0,
        val commentContent: String = "",
        val commentUserId: Int = 0,
        val commentUserNickname: String = "",
        val commentUserAvatarId: String = "",
        val commentUserCreditLevel: Int = 0,
        val commentUserType: UserType = UserType.UNKNOWN
) : MomentBaseNews()
