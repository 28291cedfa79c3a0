/*
 * Shows one agenda entry of the course calendar: a lesson title, an agenda title and a vertical
 * list of episode rows. The layout is inflated once at construction. bind fills the titles and
 * rebuilds the episode rows from a MyCourseAgendaItemViewObject, and the nested data classes are
 * the view objects that bind consumes.
 */
package com.bramenia.tutor.module.mycourse.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bramenia.android.common.helper2.inflate
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.mycourse.MyCourseResources

class MyCourseAgendaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =0
): FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, MyCourseResources.LayoutIds.tutor_calendar_episode_item, this)
        // Turning off clipping lets child views draw outside this view's own bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    fun bind(myCourseAgendaItemVo: MyCourseAgendaItemViewObject) {
        findViewById<LineHeightTextView>(MyCourseResources.ViewIds.lessonTitleTextView).text =
            myCourseAgendaItemVo.lessonTitle
        findViewById<LineHeightTextView>(MyCourseResources.ViewIds.agendaTitleTextView).text =
            myCourseAgendaItemVo.agendaTitle
        // Clearing the container first keeps a re-bound view from stacking rows left over from the
        // previous bind.
        findViewById<LinearLayout>(MyCourseResources.ViewIds.episodeContainer).removeAllViews()
        myCourseAgendaItemVo.episodeViewObjects.forEach {
            findViewById<LinearLayout>(MyCourseResources.ViewIds.episodeContainer).inflate(
                MyCourseResources.LayoutIds.tutor_calendar_episode_agenda_item).apply {
                // Inside apply, this is the newly inflated row, so these lookups find the time and
                // title views of that row only.
                findViewById<LineHeightTextView>(MyCourseResources.ViewIds.timeTextView).text =
                    it.time
                findViewById<LineHeightTextView>(MyCourseResources.ViewIds.titleTextView).text =
                    it.title
                // The qualified this@MyCourseAgendaItemView switches back to the item view so the
                // filled row is added to its episode container.
                this@MyCourseAgendaItemView.findViewById<LinearLayout>(MyCourseResources.ViewIds.episodeContainer).addView(this)
            }
        }

    }

    data class MyCourseAgendaItemViewObject(
        val lessonTitle: String = "",
        val agendaTitle: String = "",
        val episodeViewObjects: List<EpisodeViewObject> = emptyList()
    )

    data class EpisodeViewObject(
        val time: String = "",
        val title: String = ""
    )

}
