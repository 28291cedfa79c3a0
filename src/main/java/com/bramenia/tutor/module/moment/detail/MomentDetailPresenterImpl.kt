/*
 * Drives the detail page over the moment api, building a fresh api object from the attached view
 * for each request. Comment paging comes from the list base class, while refresh also fetches the
 * moment itself. Each action reports back through its own callback class. The moment goes to
 * showMoment, a deleted moment goes to the fragment's onMomentDeleted, and handleError fetches the
 * moment again after a failed action.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.module.moment.api.MomentApiImpl
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.model.MomentComment
import com.vallenix.tutor.base.mvp.list.AbstractListPresenter
import com.vallenix.tutor.base.mvp.view.MvpView
import java.lang.reflect.Type

/**
 * Presenter of one moment's detail: the moment itself, its comments (paged), praising it,
 * commenting or replying, deleting the user's own comments and the moment itself.
 */
class MomentDetailPresenterImpl(private val momentId: Long) : AbstractListPresenter<MomentComment>(), MomentDetailPresenter {

    /** The attached view; a stand-in that does nothing while none is attached. */
    public override fun getView(): MomentDetailView = super.getView() as MomentDetailView

    override fun getViewClass(): Class<out MvpView> = MomentDetailView::class.java

    /**
     * A new api object per call, with the view as the auth provider, so each request follows
     * whichever view is attached at that moment.
     */
    private fun api(): MomentApiImpl = MomentApiImpl(getView() as AuthProvider)

    override fun requestRaw(cursor: String?, pageSize: Int, resultCall: ApiClient.ResultListener<ApiResponse>) {
        api().getMomentComments(momentId, cursor, pageSize, resultCall)
    }

    override fun getItemType(): Type = CommentListTypeToken().type

    /** The moment and the first page of its comments. */
    override fun refresh() {
        // The moment request and the comment page run independently; neither waits for the other.
        refreshMoment()
        super.refresh()
    }

    override fun refreshMoment() {
        api().getMoment(momentId, MomentCallback(this))
    }

    override fun loadComments() {
        loadIfNeeded(false)
    }

    /**
     * Comments on the moment, or replies to the comment replyToCommentId of user replyToUserId
     * (both 0 for a plain comment).
     */
    override fun postComment(content: String, replierId: Long, momentId: Int) {
        // The first argument is this presenter's momentId property; the Int parameter named
        // momentId is passed on separately, after replierId.
        api().postComment(this.momentId, content, replierId, momentId, SubmitCallback(this))
    }

    /**
     * Uses the momentId given, not the property. True praises and false cancels; both report
     * through one ActionCallback holding the two lambdas.
     */
    override fun setPraised(momentId: Long, praised: Boolean, onSuccess: (Boolean) -> Unit, onFailure: () -> Unit) {
        val callback = ActionCallback(this, onSuccess, onFailure)
        if (praised) {
            api().praiseMoment(momentId, callback)
        } else {
            api().cancelPraise(momentId, callback)
        }
    }

    override fun deleteComment(commentId: Long) {
        api().deleteComment(commentId, RemoveCommentCallback(this, commentId))
    }

    /** Deletes the moment (the user's own); the view then leaves the page. */
    fun deleteMoment() {
        api().deleteMoment(momentId, DeleteMomentCallback(this))
    }

    /**
     * A failed action leaves the moment's praise and comment state unknown: the moment is
     * fetched again, unless it no longer exists (404).
     */
    fun handleError(error: NetApiException) {
        // Only while the page is still shown (its view tags the requests).
        if (error.code != 404 && getView() is AuthProvider) {
            // For example, a 404 does nothing, while a 500 with the page still attached fetches
            // the moment again.
            refreshMoment()
        }
    }

    private class MomentCallback(private val presenter: MomentDetailPresenterImpl) : ClassResultCallback<Moment>() {
        override fun getResultClass(): Class<Moment> = Moment::class.java

        override fun onResult(result: Moment) {
            super.onResult(result)
            presenter.getView().showMoment(result)
        }

        /**
         * Shows the error on the view itself and answers true.
         */
        override fun shouldIgnoreError(error: NetApiException): Boolean {
            presenter.getView().showError(error)
            return true
        }
    }

    private class DeleteMomentCallback(private val presenter: MomentDetailPresenterImpl) : BooleanResultCallback() {
        /**
         * Only the fragment can leave the page, so a view of any other type is skipped.
         */
        override fun onResult(result: Boolean) {
            (presenter.getView() as? MomentDetailFragment)?.onMomentDeleted(presenter.momentId)
        }

        override fun shouldIgnoreError(error: NetApiException): Boolean {
            presenter.getView().showError(error)
            return true
        }
    }
}
