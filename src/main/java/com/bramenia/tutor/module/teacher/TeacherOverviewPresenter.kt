/*
 * A presenter for a teacher overview screen. load fetches the detail for the fixed teacherId, and
 * onFollowClicked adds or removes that teacher as a lesson-category favorite. Nested callback
 * classes hold the presenter and write results back into its cached detail and view, so the detail
 * fetched by load decides which request a follow click sends. Any result that arrives while no
 * view is attached skips every view call.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.model.common.teacher.TeacherCategory
import com.bramenia.tutor.model.common.teacher.TeacherDetail
import com.bramenia.tutor.module.teacher.base.api.TeacherDetailInfoApi
import com.bramenia.tutor.module.teacher.base.api.TeacherFavoriteApi

class TeacherOverviewPresenter(private val teacherId: Int) : TeacherOverviewContract.Presenter {
    private var view: TeacherOverviewContract.View? = null
    /**
     * This is the cached result of load and stays null until it succeeds; while null, a follow
     * click always takes the add path.
     */
    private var teacherDetail: TeacherDetail? = null

    override fun attachView(view: TeacherOverviewContract.View) {
        this.view = view
    }

    /**
     * The view is cleared only when the same view detaches, so an older view detaching after a
     * newer one attached does not drop the newer one.
     */
    override fun detachView(view: TeacherOverviewContract.View) {
        if (this.view == view) {
            this.view = null
        }
    }

    override fun load() {
        TeacherDetailInfoApi(view).getDetailInfo(teacherId, TeacherDetailCallback(this))
    }

    override fun onFollowClicked() {
        // Following a teacher requires a logged-in user
        if (!ServiceLocator.getAccountService().isLoggedIn()) {
            view?.showLoginPrompt()
            return
        }
        view?.showLoading()
        val teacherFavoriteApi = TeacherFavoriteApi(view)
        if (teacherDetail?.isFavorite(TeacherCategory.LESSON) == true) {
            // The presenter's teacherId is used, so the request does not depend on the detail.
            teacherFavoriteApi.removeFavoriteTeacher(teacherId, TeacherCategory.LESSON, UnfavoriteCallback(this))
        } else {
            teacherFavoriteApi.addFavoriteTeacher(teacherId, TeacherCategory.LESSON, FavoriteCallback(this))
        }
    }

    class TeacherDetailCallback(private val presenter: TeacherOverviewPresenter) : ClassResultCallback<TeacherDetail>() {

        override fun getResultClass() = TeacherDetail::class.java

        override fun onResult(result: TeacherDetail) {
            presenter.teacherDetail = result
            presenter.view?.showTeacherDetail(result)
        }

        /**
         * Every load failure is shown to the view as a load error, and this returns true for each
         * error.
         */
        override fun shouldIgnoreError(error: NetApiException): Boolean {
            presenter.view?.showLoadError()
            return true
        }
    }

    class FavoriteCallback(private val presenter: TeacherOverviewPresenter) : BooleanResultCallback() {

        override fun onResult(result: Boolean) {
            // Updating the cached detail makes the next follow click take the remove path; with no
            // detail loaded, only the view is told.
            presenter.teacherDetail?.setFavorite(TeacherCategory.LESSON, true)
            presenter.view?.showFavorited()
        }

        override fun shouldIgnoreError(error: NetApiException): Boolean {
            ApiErrorHelper.showDefaultError()
            return true
        }

        /**
         * This hides the loading indicator that onFollowClicked showed.
         */
        override fun onFinish() {
            presenter.view?.hideLoading()
        }
    }

    class UnfavoriteCallback(private val presenter: TeacherOverviewPresenter) : BooleanResultCallback() {

        override fun onResult(result: Boolean) {
            super.onResult(result)
            // Clearing the cached flag makes the next follow click take the add path again.
            presenter.teacherDetail?.setFavorite(TeacherCategory.LESSON, false)
            presenter.view?.showUnfavorited()
        }

        override fun shouldIgnoreError(error: NetApiException): Boolean {
            ApiErrorHelper.showDefaultError()
            return true
        }

        override fun onFinish() {
            presenter.view?.hideLoading()
        }
    }
}
