/*
 * Maps a `MentorQAEpisode` plus a style to the view object that `MentorQAEntryView.bind` consumes.
 * The description depends on the episode's status. The color and arrow drawable both follow
 * `isOpened`, so they always match, while the arrow's visibility follows `canEnterRoom()`
 * separately.
 */
package com.bramenia.tutor.module.qa.view

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.qa.R
import com.bramenia.tutor.module.qa.model.MentorQAEpisode

fun MentorQAEpisode.toViewObject(index: Int, extraStyle: MentorQAEntryView.ExtraStyle): MentorQAEntryView.MentorQAEntryViewObject {
    // Without a teacher, an empty avatar string goes to the thumbnail URL builder.
    val avatar: String = this.teacher?.avatar ?: ""
    val title: String  = "${this.teacher?.nickname}${ResourceUtils.getString(R.string.tutor_qa_mentor)}"
    // A not-started episode shows the enter-room text if it is already open, and otherwise its
    // formatted start time. A finished one shows its start-to-end range. Any other status uses the
    // episode's own description.
    val description: String = when (this.getStatus()) {
        EpisodeAgendaCard.Status.NOT_STARTED -> {//未开始
            if (this.isOpenedWhenNotStarted) {
                ResourceUtils.getString(R.string.tutor_enter_class_room)
            } else {
                TimeUtils.formatStartTime(this.startTime)
            }
        }
        EpisodeAgendaCard.Status.FINISHED -> TimeUtils.formatTimeRange(this.startTime, this.endTime)
        else -> this.description
    }
    val descriptionColor: Int = when {
            this.isOpened -> ResourceUtils.getColor(R.color.tutor_color_std_Orange_01)
            else -> ResourceUtils.getColor(R.color.tutor_color_std_Gray_05)
    }
    val iconArrowResId: Int = when {
        this.isOpened -> R.drawable.tutor_qa_icon_right_arrow_orange
        else -> R.drawable.tutor_qa_icon_right_arrow_gray
    }
    val isEpisodeFinished = this.isFinished
    // This does not depend on `isOpened`, so a gray arrow can show when the room is enterable but
    // not opened.
    val iconArrowVisible =  this.canEnterRoom()


    return MentorQAEntryView.MentorQAEntryViewObject(
            index,
            avatar,
            title,
            description,
            descriptionColor,
            iconArrowResId,
            iconArrowVisible,
            extraStyle,
            isEpisodeFinished
    )
}
