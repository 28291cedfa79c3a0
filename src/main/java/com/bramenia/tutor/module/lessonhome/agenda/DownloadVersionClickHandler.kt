/*
 * Handles the choice of download version: stores download params built from the view object's
 * sizes and episodes plus the chosen flag, then reports the click with lesson id and episode
 * count.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.tutor.infra.frog.RouteBuilder

class DownloadVersionClickHandler(
    private val downloadViewObject: DownloadViewObject,
    private val fragment: AgendaDownloadFragment
) : (Boolean) -> Unit {
    override fun invoke(version: Boolean) {
        fragment.setDownloadParams(
            DownloadParams(
                downloadViewObject.offlineSize,
                downloadViewObject.slimSize,
                downloadViewObject.episodes,
                version
            )
        )
        RouteBuilder.create()
            .put("lessonId", fragment.viewModel.lesson.id)
            .put("count", downloadViewObject.episodes.size)
            .put("version", if (version) 1 else 0)
            .openUrl("/click/lessonHomePageDownload/downloadVersion")
    }
}
