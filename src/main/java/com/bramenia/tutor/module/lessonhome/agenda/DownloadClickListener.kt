/*
 * On click, asks the view model to download the fragment's selected episodes, then reports a route
 * with the lesson id and selection count.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder

class DownloadClickListener(
    private val fragment: AgendaDownloadFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.download(fragment.selectedEpisodes())
        RouteBuilder.create()
            .put("lessonId", fragment.viewModel.lesson.id)
            .put("count", fragment.selectedEpisodes().size)
            .openUrl("/click/lessonHomePageDownload/download")
    }
}
