/*
 * Declares the detail screen presenter: a comment list presenter that also refreshes the moment,
 * loads and posts comments, toggles praise and deletes comments.
 */
package com.bramenia.tutor.module.moment.detail

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.module.moment.model.MomentComment

/**
 * 动态详情 Presenter
 */
interface MomentDetailPresenter : ListContract.ListPresenterContract<MomentComment> {

    fun refreshMoment()

    fun loadComments()

    fun postComment(content: String, replierId: Long, momentId: Int)

    fun setPraised(momentId: Long, praised: Boolean, onSuccess: (Boolean) -> Unit, onFailure: () -> Unit)

    fun deleteComment(commentId: Long)
}
