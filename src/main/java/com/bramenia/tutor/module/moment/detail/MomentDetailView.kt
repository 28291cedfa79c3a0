/*
 * Declares what the detail screen can display on top of the comment list contract: the moment,
 * errors, removed comments and the closing of dialogs and progress.
 */
package com.bramenia.tutor.module.moment.detail

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.model.MomentComment

/**
 * 动态详情 View
 */
interface MomentDetailView : ListContract.ListViewContract<MomentComment> {
    fun showMoment(moment: Moment)
    /**
     * The error may be null.
     */
    fun showError(error: NetApiException?)
    fun hideLoadingDialog()
    fun hideProgress()
    fun removeCommentFromList(commentId: Long)
    fun showCommentDeleted(commentId: Long)
}
