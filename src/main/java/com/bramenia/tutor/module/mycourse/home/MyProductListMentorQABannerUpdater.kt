/*
 * Runnable that updates the mentor QA banner while the fragment is added and the header's banner
 * is visible. It passes the presenter a copy of the episode, retitled with the enter-classroom
 * string and carrying the started status text. Nothing happens if the fragment is not added or the
 * banner is hidden or gone.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import android.widget.LinearLayout
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.mycourse.MyCourseResources
import com.bramenia.tutor.module.qa.model.MentorQAEpisode

internal class MyProductListMentorQABannerUpdater(
    private val homeAspect: MyProductListFragment,
    private val episode: MentorQAEpisode
): Runnable {
    override fun run() {
        // As a Runnable this may run when the fragment is no longer added, and the check then
        // skips all work.
        if (homeAspect.isAdded) {
            val mentorQABannerView = homeAspect.headerView.findViewById<LinearLayout>(MyCourseResources.ViewIds.mentorQABanner)
            if (mentorQABannerView.visibility == View.VISIBLE) {
                val newStatusDesc = EpisodeAgendaCard.Status.STARTED.statusDesc
                val newText = ResUtils.getString(MyCourseResources.StringIds.tutor_enter_class_room)
                homeAspect.presenter.onEpisodeSelected(
                    episode.copy(
                        title = newText,
                        statusDesc = newStatusDesc
                    )
                )
            }
        }
    }
}
