/*
 * Forwards a click on a mentor QA entry to the fragment's episode click handler, passing the
 * episode captured when this action was created.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.tutor.module.qa.model.MentorQAEpisode
import com.bramenia.tutor.module.qa.view.MentorQAEntryView

internal class MyProductListEpisodeClickAction(
    private val homeAspect: MyProductListFragment,
    private val viewObject: MentorQAEntryView.ViewObject,
    private val episode: MentorQAEpisode
): (Int) -> Unit {
    override fun invoke(p1: Int) {
        onEpisodeClick(p1)
    }

    fun onEpisodeClick(index: Int) {
        homeAspect.onMentorQAEpisodeClick(episode)
    }

}
