/*
 * Callback for the report entry request: on success it stores the EpisodeReportEntry on the
 * presenter and shows it, and failure is left to RetrofitCallback since onFailure is not
 * overridden.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.api.retrofit.RetrofitCallback
import com.bramenia.tutor.module.lessonepisode.report.EpisodeReportEntry

internal class LessonEpisodePresenterClosure8(private val presenter: LessonEpisodePresenter) : RetrofitCallback() {
    override fun onSuccess(data: Any) {
        val episodeReportEntry = data as EpisodeReportEntry
        presenter.episodeReport = episodeReportEntry
        presenter.view.showEpisodeReportEntry(episodeReportEntry)
    }
}
