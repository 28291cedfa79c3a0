/*
 * Builds the lesson feature header view object from an episode card plus an optional team notice,
 * notification entry and renewal entry. Renewal text goes into the spannables only when that entry
 * is enabled; otherwise both builders stay empty. The visibility flags let the view hide each
 * absent part.
 */
package com.bramenia.tutor.module.lessonhome.view

import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lessonhome.LessonRenewEntry
import com.bramenia.tutor.module.lessonhome.NotificationEntry
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.TeamNotice

fun LessonEpisodeCard.toFeatureViewObject(
        notice: TeamNotice?, entry: NotificationEntry?, renewEntry: LessonRenewEntry?
): LessonHomeFeatureView.LessonHomeFeatureViewObject {
    val renewTitleSpanBuilder = SpannableBuilder.create()
    val renewSubTitleSpanBuilder = SpannableBuilder.create()
    if (renewEntry != null && renewEntry.enabled) {
        // The title starts with the renewal type name, which is empty when getName returns null,
        // and is followed by fixed text.
        renewTitleSpanBuilder.append("${renewEntry.type.getName() ?: ""}原班续报").setColor(ResUtils.getColor(R.color.tutor_color_std_Orange_01)).append("已启动")

        // The remaining time's first value is appended bold and orange, then its second value
        // follows after a space.
        TimeUtils.getRemainingTime(renewEntry.endTime).run {
            renewSubTitleSpanBuilder.append("距离截止还有 ").append(first.toString()).setColor(ResUtils.getColor(R.color.tutor_color_std_Orange_01)).setBold().append(" $second")
        }
    }
    // This is true only when the entry exists and its nativeUrl is neither null nor blank. An
    // entry with a blank url still yields a view object below but is marked not visible.
    val hasNativeUrl = entry?.nativeUrl?.isNullOrBlank()?.not() ?: false
    val hasNotice = (notice != null)
    val renewEnabled = renewEntry?.enabled ?: false
    // The bottom blank space shows whenever any of the three entries will be visible.
    val hasAnyEntry = hasNativeUrl || hasNotice || renewEnabled
    return LessonHomeFeatureView.LessonHomeFeatureViewObject(
            title = name,
            timeDesc = subName,
            className = team?.name ?: "",
            classNameVisible = !team?.name.isNullOrEmpty(),
            teachers = getTeachers(),
            teacherContainerVisible = getTeachers().isNotEmpty(),
            isTeamSale = isTeamSale,
            teamNoticeVisible = hasNotice,
            teamNoticeViewObject = notice?.toTeamNoticeViewData(),
            notificationEntryVisible = hasNativeUrl,
            notificationType = entry?.type ?: NotificationEntry.Type.UNKNOWN,
            notificationEntryViewObject = entry?.toNotificationEntryViewData(),
            renewBannerVisible = renewEntry?.enabled ?: false,
            renewTitleSpannable = renewTitleSpanBuilder.getText(),
            renewSubTitleSpannable = renewSubTitleSpanBuilder.getText(),
            bottomBlankSpaceVisible = hasAnyEntry,
            isShowRankList = isShowRankList
    )
}
