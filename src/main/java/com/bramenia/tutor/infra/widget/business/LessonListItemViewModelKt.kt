/*
 * Converts a LessonListItem into a LessonListItemViewModel. Display fields are copied directly,
 * and the recommend, ongoing, multiple-lesson and rating flags are derived from the labels, the
 * category and the difficulty rating.
 */
package com.bramenia.tutor.infra.widget.business

import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.DifficultRating
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.model.common.lesson.LessonListItem

/**
 * helper for convert lesson list model to viewModel
 */
fun LessonListItem.toViewModel(): LessonListItemViewModel {
    // isSingleLessonOnGoing needs both the single category and isOngoing(), so an ongoing
    // multiple-category lesson still yields false. ratingStarCount is passed through even when
    // showRating is false.
    return LessonListItemViewModel(
        displayLabels = displayLabels,
        title = name,
        showRecommendFlag = DisplayLabel.hasToppedFlag(displayLabels),
        isSingleLessonOnGoing = category == LessonCategory.single && isOngoing(),
        isMultipleLesson = category == LessonCategory.multiple,
        subtitle = subName,
        episodeCount = episodeCount,
        teachers = teachers,
        isTeamSale = isTeamSale,
        isPurchased = isPurchased,
        showRating = difficultRating != DifficultRating.NONE,
        ratingStarCount = difficultRating.rating,
    )
}
