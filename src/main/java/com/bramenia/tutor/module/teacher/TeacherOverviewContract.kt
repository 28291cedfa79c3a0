/*
 * Defines the two sides of the teacher page. The View receives load results and follow-state
 * changes, and the Presenter starts loads and handles the follow button. Because View also extends
 * AuthProvider, a presenter can take the token from whichever page it is attached to.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.mvp.view.MvpView
import com.bramenia.tutor.model.common.teacher.TeacherDetail

/**
 * MVP contract of the teacher overview page: the teacher's details and the follow button.
 */
interface TeacherOverviewContract {

    /**
     * The page also provides the token for the teacher APIs.
     */
    interface View : AuthProvider, MvpView {
        fun showTeacherDetail(teacherDetail: TeacherDetail)
        fun showLoadError()
        fun showLoginPrompt()
        fun showLoading()
        fun hideLoading()
        fun showFavorited()
        fun showUnfavorited()
    }

    interface Presenter : com.bramenia.tutor.infra.mvp.presenter.Presenter<View> {
        /**
         * Loads the teacher's details.
         */
        fun load()

        /**
         * Follows the teacher, or unfollows one already followed.
         */
        fun onFollowClicked()
    }
}
