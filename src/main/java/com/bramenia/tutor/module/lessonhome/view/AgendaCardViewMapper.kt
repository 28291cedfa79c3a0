/*
 * Turns aggregated agenda cards into view objects for the lesson home screen. The card-level
 * function keeps only items that have description info and sends each through the item-level
 * function. That function returns null to drop an item, so only the surviving items reach the
 * card's mutable list, in their original order. For each item, the runtime type of its description
 * info decides the status text, color, arrow icon and clickability.
 */
package com.bramenia.tutor.module.lessonhome.view

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.model.comment.CommentRateType
import com.bramenia.tutor.module.lessonhome.AggregationAgendaCard
import com.bramenia.tutor.module.lessonhome.AggregationAgendaCardItem
import com.bramenia.tutor.module.lessonhome.AggregationCommentDescInfo
import com.bramenia.tutor.module.lessonhome.AggregationExerciseDescInfo
import com.bramenia.tutor.module.lessonhome.AggregationLiveMarkDescInfo
import com.bramenia.tutor.module.lessonhome.AggregationMaterialDescInfo
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

fun <T> AggregationAgendaCard<T>.toAgendaCardViewObject(): AggregationAgendaCardView.AggregationAgendaCardViewObject<T> {
    val items =
        agendaCardItems
            .filter { it.descInfo != null }
            .mapNotNull { it.toAgendaCardItemViewObject() }
    // The ordinal is shown as its plain string form, so ordinal 3 gives "3".
    return AggregationAgendaCardView.AggregationAgendaCardViewObject(
        title = title,
        ordinalText = ordinal.toString(),
        agendaItems = items.toMutableList()
    )
}

fun <T> AggregationAgendaCardItem<T>.toAgendaCardItemViewObject(): AggregationAgendaCardView.AggregationAgendaCardItemViewObject<T>? {
    // Copying the property into a local val lets the null check and the when branches smart-cast
    // it.
    val descInfo = this.descInfo
    if (descInfo == null) {
        return null
    }
    val id: Int = agendaId
    val label: String? = labelDesc
    // The subtitle is the formatted time range, followed by a space and the nickname when there is
    // a teacher, and the range alone otherwise.
    val time: String =
        TimeUtils.formatTimeRange(startTime, endTime) + (teacher?.let { " ${it.nickname}" } ?: "")

    var desc: String
    // Grey text and a grey arrow are the defaults; only the to-be-commented case replaces them.
    var descColor = LessonHomeResources.color.tutor_color_std_Gray_05
    var arrowResId = LessonHomeResources.drawable.tutor_icon_lesson_home_expend_right_grey
    var showArrow: Boolean
    when (descInfo) {
        is AggregationCommentDescInfo -> {
            // A comment row appears only if the entrance is shown and live play has started;
            // otherwise the item is dropped.
            if (descInfo.isShowCommentEntrance && descInfo.livePlayStart) {
                // An existing comment shows its rate description. Being qualified without a
                // comment shows orange to-be-commented text. Neither shows comment-closed text,
                // and every one of these cases is clickable.
                if (descInfo.hasComment || descInfo.isQualification) {
                    if (descInfo.hasComment) {
                        desc = CommentRateType.getDescFromValue(descInfo.rate)
                    } else {
                        descColor = LessonHomeResources.color.tutor_color_std_Orange_01
                        arrowResId = LessonHomeResources.drawable.tutor_icon_lesson_home_expend_right_high_light
                        desc = ResourceUtils.getString(LessonHomeResources.string.tutor_to_be_commented)
                    }
                    showArrow = true
                } else {
                    desc = ResourceUtils.getString(LessonHomeResources.string.tutor_comment_closed)
                    showArrow = true
                }
            } else {
                return null
            }
        }
        is AggregationExerciseDescInfo -> {
            desc = descInfo.desc
            // An exercise row is clickable only when its url has non-whitespace characters.
            showArrow = descInfo.url.isNotBlank()
        }
        is AggregationMaterialDescInfo -> {
            // A material row is dropped unless materials are needed and the list is non-null and
            // non-empty.
            if (descInfo.needMaterial && !descInfo.episodeMaterials.isNullOrEmpty()) {
                desc = descInfo.desc
                showArrow = true
            } else {
                return null
            }
        }
        is AggregationLiveMarkDescInfo -> {
            // A live-mark row with a count of zero is dropped.
            if (descInfo.count != 0) {
                desc = descInfo.desc
                showArrow = true
            } else {
                return null
            }
        }
        else -> return null
    }

    return AggregationAgendaCardView.AggregationAgendaCardItemViewObject(
        episodeId = id,
        title = label.orEmpty(),
        subTitle = time,
        status = desc,
        statusTextColorResId = descColor,
        statusIconResId = arrowResId,
        clickable = showArrow,
        agendaCard = this
    )
}
