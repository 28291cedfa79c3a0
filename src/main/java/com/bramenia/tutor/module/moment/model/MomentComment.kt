package com.bramenia.tutor.module.moment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * One comment under a moment. The replyTo* fields are set only for a reply to another comment (its
 * id, user and nickname); otherwise they are 0 and empty.
 */
data class MomentComment(
        val momentCommentId: Long = 0,
        val momentId: Long = 0,
        val userId: Int = 0,
        val nickname: String = "",
        val avatarId: String = "",
        val userCreditLevel: Int = 0,
        val userDesc: String = "",
        val userType: UserType = UserType.UNKNOWN,
        val content: String = "",
        val replyToCommentId: Long = 0,
        val replyToUserId: Int = 0,
        val replyToNickname: String = "",
        val createdTime: Long = 0
) : BaseData() {

    /**
     * Comments written by a teacher are shown with the teacher placeholder, an orange name and rich
     * text content.
     */
    val isTeacherRole: Boolean
        get() = userType == UserType.TEACHER
}
