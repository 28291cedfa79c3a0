package com.bramenia.tutor.module.moment.model

/**
 * 回复评论的未读信息
 */
class ReplyCommentNews(
        val replyToCommentId: Long = 0,
        val replyToCommentContent: String = ""

) : CommentNews()
