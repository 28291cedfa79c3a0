/*
 * On click, opens the agenda download page for the current lesson, episode card and team, and then
 * records the download click.
 */
package com.bramenia.tutor.module.lessonhome

import android.view.View
import com.bramenia.tutor.module.lessonhome.agenda.AgendaDownloadFragment

internal class DownloadClickListener(private val fragment: LessonHomeFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        trackAndRouteToDownload()
    }

    fun trackAndRouteToDownload() {
        // With no lesson episode card in the view model, the click does nothing at all, not even
        // tracking.
        fragment.viewModel.lessonEpisodeCard?.let { card ->
            val team = fragment.viewModel.getTeam()
            val params = AgendaDownloadFragment.AgendaLoadAction.createArguments(
                fragment.viewModel.getLessonId(), card, team)
            fragment.launch(AgendaDownloadFragment::class.java, params, 2)
            // Tracking runs only after the launch call, so a launch that throws leaves the click
            // unrecorded.
            fragment.trackClick("/click/lessonHomePage/download")
        }
    }
}
