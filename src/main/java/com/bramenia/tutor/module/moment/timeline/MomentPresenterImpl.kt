/*
 * Backs the moments timeline list: AbstractListPresenter asks requestRaw for each page, and the
 * page request, praise, delete and news-summary calls each go through a new MomentApiImpl tied to
 * the current view. Results come back through small callback classes that hold this presenter and,
 * where one is needed, the moment id, so they can report to the view. A refresh always reloads
 * both the first page and the news summary. A failed praise triggers a reload of the shown page.
 * The follow flag is set by the page callbacks through setHaveFollowingOther.
 */
package com.bramenia.tutor.module.moment.timeline

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.module.moment.api.MomentApiImpl
import com.bramenia.tutor.module.moment.model.Moment
import com.vallenix.tutor.base.mvp.list.AbstractListPresenter
import com.vallenix.tutor.base.mvp.requestlist.RequestListContract
import com.vallenix.tutor.base.mvp.view.MvpView
import java.lang.reflect.Type

/**
 * Presenter of the teachers' moments timeline: pages the current user's timeline, praises and
 * unpraises moments, deletes the user's own moments and fetches the unread news summary.
 * Requests are tagged with the attached view (a fragment, which is an AuthProvider), as the
 * other moment presenters do.
 */
class MomentPresenterImpl : AbstractListPresenter<Moment>(), MomentPresenter, RequestListContract.Presenter<Moment> {

    /**
     * Set by each timeline page from its "haveFollowingOther" field: whether the user follows any
     * teacher at all.
     */
    var haveFollowingOther: Boolean = false
        private set

    /** The attached view; a stand-in that does nothing while none is attached. */
    public override fun getView(): MomentView = super.getView() as MomentView

    override fun getViewClass(): Class<out MvpView> = MomentView::class.java

    /**
     * A new MomentApiImpl for every call, built from the attached view; the cast needs that view
     * to implement AuthProvider, or it throws ClassCastException.
     */
    private fun api(): MomentApiImpl = MomentApiImpl(getView() as AuthProvider)

    override fun requestRaw(cursor: String?, pageSize: Int, resultCall: ApiClient.ResultListener<ApiResponse>) {
        // The cursor and page size come from the list base class; PresenterListCallback wraps
        // resultCall with this presenter, so the page's fields (such as haveFollowingOther) can
        // reach it before the list sees the response.
        api().getCurrentUserTimeline(cursor, pageSize, PresenterListCallback(this, resultCall))
    }

    override fun getItemType(): Type = MomentListType().type

    fun setHaveFollowingOther(value: Boolean) {
        haveFollowingOther = value
    }

    override fun isLoggedIn(): Boolean = ServiceLocator.getAccountService().isLoggedIn()

    /** Reloads the first page and the news summary. */
    override fun refresh2() {
        refresh()
    }

    /** The first page, and the news summary with it. */
    override fun refresh() {
        // The first page is requested before the news summary; both requests run at the same time,
        // and neither waits for the other.
        super.refresh()
        loadNewsSummary()
    }

    override fun praise(momentId: Long, shouldPraise: Boolean, onSuccess: (Boolean) -> Unit, onFail: () -> Unit) {
        // One callback serves both directions and carries momentId, so onSuccess or onFail runs
        // for whichever request was sent.
        val callback = PresenterCallbackWithAction(this, onSuccess, onFail, momentId)
        // For example, praise(42, false, …) sends cancelPraise for moment 42, not praiseMoment.
        if (shouldPraise) {
            api().praiseMoment(momentId, callback)
        } else {
            api().cancelPraise(momentId, callback)
        }
    }

    override fun cancelPraise(momentId: Long) {
        // Unlike praise, there are no caller callbacks here; PresenterPraiseCallback gets only the
        // presenter and the id.
        api().cancelPraise(momentId, PresenterPraiseCallback(this, momentId))
    }

    /** Deletes one of the user's own moments; the view drops it from the list on success. */
    fun deleteMoment(momentId: Long) {
        api().deleteMoment(momentId, DeleteCallback(this, momentId))
    }

    /** The unread news count shown above the timeline; only a signed-in user has news. */
    fun loadNewsSummary() {
        if (isLoggedIn()) {
            api().getNewsSummary(NewsSummaryCallback(NewsSummaryHandler(this)))
        }
    }

    /**
     * A praise that failed leaves the server's state unknown to the list: the shown page is
     * fetched again so every moment shows the server's praise state.
     */
    fun handlePraiseError(momentId: Long, error: NetApiException) {
        // With no rows shown, nothing needs correcting, so no request is made.
        if (getView().hasItems()) {
            loadIfNeeded(false)
        }
    }

    /**
     * Holds the id so that the view, once the delete succeeds, knows which row to drop.
     */
    private class DeleteCallback(private val presenter: MomentPresenterImpl, private val momentId: Long) : BooleanResultCallback() {
        override fun onResult(result: Boolean) {
            presenter.getView().onDeleteMomentSuccess(momentId)
        }

        override fun shouldIgnoreError(error: NetApiException): Boolean {
            // The error is shown on the view here, and true is returned so the base callback
            // treats it as handled.
            presenter.getView().onError(error)
            return true
        }
    }
}

/** The timeline's presenter, for the actions that the list's rows hold. */
internal fun TimelineFragment.timelinePresenterOf(): MomentPresenterImpl = timelinePresenter
