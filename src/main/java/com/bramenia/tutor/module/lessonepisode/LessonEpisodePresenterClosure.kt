/*
 * Callback for the episode report request: on success it casts the result to EpisodeReportData and
 * shows it on the presenter's view, and on failure it only shows a toast.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.api.retrofit.RetrofitCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitException
import com.bramenia.tutor.module.lessonepisode.report.EpisodeReportData

internal class LessonEpisodePresenterClosure(private val presenter: LessonEpisodePresenter) : RetrofitCallback() {
    override fun onSuccess(data: Any) {
        // A result of another type throws ClassCastException here.
        presenter.view.showEpisodeReport(data as EpisodeReportData, null)
    }

    override fun onFailure(exception: RetrofitException) {
        ToastUtils.show("获取课程报告失败")
    }
}
