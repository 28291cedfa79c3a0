/*
 * Builds the team notice view object from a two-colour text, the mentor name followed by the
 * content, plus an unread flag.
 */
package com.bramenia.tutor.module.lessonhome.view

import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.TeamNotice

fun TeamNotice.toTeamNoticeViewData(): TeamNoticeView.TeamNoticeViewObject {
    // A null mentor leaves the name empty but keeps the fixed suffix and colon; the unread flag is
    // the negation of read.
    val displayNotice = SpannableBuilder.create()
            .append("${this.mentor?.shortName ?: ""}老师: ")
            .setColor(ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_01))
            .append(this.content)
            .setColor(ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_02))
            .text
    return TeamNoticeView.TeamNoticeViewObject(!this.read, displayNotice)
}
