/*
 * Groups the view and presenter interfaces for a teacher detail screen. The view is also an
 * AuthProvider and offers loading, empty, content, network error and retry states besides showing
 * a TeacherDetail. The presenter is bound to that view and has separate refresh and load calls.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.mvp.presenter.Presenter
import com.bramenia.tutor.infra.mvp.view.MvpView
import com.bramenia.tutor.model.common.teacher.TeacherDetail

class TeacherDetailContract {

    /**
     * 老师详细信息的展示界面
     */
    interface TeacherDetailView : AuthProvider, MvpView {

        /**
         * 展示老师详细信息
         */
        fun showTeacherDetail(teacherDetail: TeacherDetail)

        fun showLoading()
        fun hideLoading()
        fun showEmptyView()
        fun showContent()
        fun showNetworkError()
        fun showRetryView()

    }

    interface TeacherDetailPresenter : Presenter<TeacherDetailView> {
        fun refreshTeacherDetail()

        fun loadTeacherDetail()
    }
}
