/*
 * Turns a lesson's agenda data into view objects for the lesson home card and inflates row views
 * from them. buildLessonAgendaCardVo is the entry point. It maps each episode or jam agenda item
 * to an AgendaCardRowViewModel and each present task (pre-study, homework, note, stage exam and
 * others) to an EpisodeOtherViewObject. It then merges and sorts all of these by ordinal and packs
 * them, with the fold state, into one LessonAgendaCardViewObject. createEpisodeItemView and
 * createOtherItemView copy those fields onto freshly inflated layouts. Colors are resolved to ints
 * through ResourceUtils during conversion, while icons and backgrounds stay resource ids.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bramenia.android.common.helper2.inflate
import com.bramenia.android.common.helper2.setTopMargin
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.model.common.episode.agenda.JamEnterTips
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeReportEntry
import com.bramenia.tutor.module.lesson.base.model.JamAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.KnowledgeReview
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCardTask
import com.bramenia.tutor.module.lesson.base.model.LittleTeacher
import com.bramenia.tutor.module.lesson.base.model.StageExam
import com.bramenia.tutor.module.lesson.base.model.StudentAnimationPractice
import com.bramenia.tutor.module.lesson.base.model.StudentExtensionPractice
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.module.lesson.base.model.StudentNote
import com.bramenia.tutor.module.lesson.base.model.StudentPrestudy
import com.bramenia.tutor.module.lesson.base.model.StudentRolePlay
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.helper.LessonCardMerger
import kotlinx.android.synthetic.main.tutor_lesson_home_lesson_agenda_card_item.view.*
import kotlinx.android.synthetic.main.tutor_lesson_home_lesson_agenda_card_item_other.view.iconBottomLineView
import kotlinx.android.synthetic.main.tutor_lesson_home_lesson_agenda_card_item_other.view.iconContainer
import kotlinx.android.synthetic.main.tutor_lesson_home_lesson_agenda_card_item_other.view.iconImageView
import kotlinx.android.synthetic.main.tutor_lesson_home_lesson_agenda_card_item_other.view.iconTopLineView
import kotlinx.android.synthetic.main.tutor_lesson_home_lesson_agenda_card_item_other.view.statusButton
import kotlinx.android.synthetic.main.tutor_lesson_home_lesson_agenda_card_item_other.view.taskSubTitleText

/**
 * [LessonAgendaCardView] 相关的视图映射。
 */
fun createEpisodeItemView(parent: ViewGroup, episodeItemVo: AgendaCardRowViewModel): View {
    // Inflates the episode/jam row layout against parent and copies every field of the view object
    // onto it. The height is written straight into the inflated layout params, so each row takes
    // its fixed height from the view object rather than from the layout file.
    val itemView = parent.inflate(R.layout.tutor_lesson_home_lesson_agenda_card_item)
    itemView.layoutParams.height = episodeItemVo.height
    itemView.setTopMargin(episodeItemVo.marginTop)
    itemView.liveIconImageView.setImageResource(episodeItemVo.iconResId)
    itemView.liveIconBackgroundView.setBackgroundResource(episodeItemVo.iconBgResId)
    // Both connector lines get the same activated and visible flags, so the timeline above and
    // below the icon always changes state as one segment.
    itemView.liveIconTopLineView.isActivated = episodeItemVo.iconLineActivated
    itemView.liveIconBottomLineView.isActivated = episodeItemVo.iconLineActivated
    itemView.liveIconTopLineView.isVisible = episodeItemVo.iconLineVisible
    itemView.liveIconBottomLineView.isVisible = episodeItemVo.iconLineVisible
    itemView.titleTextView.text = episodeItemVo.title
    itemView.titleRedDot.isVisible = episodeItemVo.titleRedDotVisible
    itemView.titleTextView.setTextColor(episodeItemVo.titleColorInt)
    itemView.statusTextView.text = episodeItemVo.statusText
    itemView.statusTextView.setTextColor(episodeItemVo.statusColorInt)
    itemView.statusTextView.isVisible = episodeItemVo.statusVisible
    // The image resource is set even when the image will be hidden; visibility is decided only by
    // statusImageVisible on the next line.
    itemView.statusImageView.setImageResource(episodeItemVo.statusImageResId)
    itemView.statusImageView.isVisible = episodeItemVo.statusImageVisible
    itemView.subTitleTextView.text = episodeItemVo.subTitle
    itemView.subTitleTextView.setTextColor(episodeItemVo.subTitleColorInt)
    itemView.subTitleTextView.isVisible = episodeItemVo.subTitleVisible
    // All button state comes from the view object. For jam rows enterButtonIsActivated is always
    // true and visibility alone carries the status; for episode rows both vary with the collapsed
    // and replay flags.
    itemView.enterButton.text = episodeItemVo.enterButtonText
    itemView.enterButton.setTextColor(episodeItemVo.enterButtonTextColorInt)
    itemView.enterButton.setBackgroundResource(episodeItemVo.enterButtonBgResId)
    itemView.enterButton.isVisible = episodeItemVo.enterButtonVisible
    itemView.enterButton.isActivated = episodeItemVo.enterButtonIsActivated
    // Disabling the whole row depends only on isEnabled: episode rows pass !isCollapsed and jam
    // rows always pass true.
    itemView.isEnabled = episodeItemVo.isEnabled

    return itemView
}

/**
 * Inflates the task-row layout and fills it from an EpisodeOtherViewObject, following the same
 * field-by-field pattern as createEpisodeItemView. This row has a subtitle text and a status
 * button but no title red dot and no enabled flag.
 */
fun <T> createOtherItemView(parent: ViewGroup, episodeOtherVo: LessonAgendaCardView.EpisodeOtherViewObject<T>): View {
    val itemView = parent.inflate(R.layout.tutor_lesson_home_lesson_agenda_card_item_other)
    itemView.layoutParams.height = episodeOtherVo.height
    itemView.setTopMargin(episodeOtherVo.marginTop)
    itemView.iconImageView.setImageResource(episodeOtherVo.iconResId)
    // The icon background goes on the icon container view here, not on a separate background view
    // as in the episode row.
    itemView.iconContainer.setBackgroundResource(episodeOtherVo.iconBgResId)
    itemView.iconTopLineView.isActivated = episodeOtherVo.iconLineActivated
    itemView.iconBottomLineView.isActivated = episodeOtherVo.iconLineActivated
    itemView.iconTopLineView.isVisible = episodeOtherVo.iconLineVisible
    itemView.iconBottomLineView.isVisible = episodeOtherVo.iconLineVisible
    itemView.titleTextView.text = episodeOtherVo.title
    itemView.titleTextView.setTextColor(episodeOtherVo.titleColorInt)
    itemView.taskSubTitleText.text = episodeOtherVo.subTitle
    itemView.taskSubTitleText.setTextColor(episodeOtherVo.subTitleColorInt)
    itemView.taskSubTitleText.isVisible = episodeOtherVo.subTitleVisible
    itemView.statusTextView.text = episodeOtherVo.statusText
    itemView.statusTextView.setTextColor(episodeOtherVo.statusColorInt)
    itemView.statusTextView.isVisible = episodeOtherVo.statusVisible
    itemView.statusImageView.setImageResource(episodeOtherVo.statusImageResId)
    itemView.statusImageView.isVisible = episodeOtherVo.statusImageVisible
    // Only toStageExamVo supplies status-button values; every other converter in this file leaves
    // these fields at the view object's defaults.
    itemView.statusButton.text = episodeOtherVo.statusButtonText
    itemView.statusButton.setTextColor(episodeOtherVo.statusButtonTextColorInt)
    itemView.statusButton.setBackgroundResource(episodeOtherVo.statusButtonBackgroundRes)
    itemView.statusButton.isVisible = episodeOtherVo.statusButtonVisible
    return itemView
}

/**
 * 构造课程日程视图对象。
 *
 * @param pos 在页面中的位置。
 */
fun LessonAgendaCard.buildLessonAgendaCardVo(
    pos: Int,
    leftLineVisibility: Int,
    leftLineActivated: Boolean,
    isUnfold: Boolean,
    isCollapsed: Boolean
): LessonAgendaCardView.LessonAgendaCardViewObject {
    // Collects every row the card lists, meaning the agenda rows plus the task rows, before they
    // are sorted together by ordinal.
    val otherList = mutableListOf<LessonAgendaCardView.EpisodeViewObject>()
    // Stage-review cards keep their raw title; all others get the ordinal as a prefix, e.g.
    // ordinal 3 and title "Fractions" give "3. Fractions".
    val title = ("$ordinal. $title").takeIf { !isStageReview } ?: title
    // The arrow points down when the card is unfolded and right when it is folded.
    val arrowResId =
        R.drawable.tutor_icon_lesson_home_expend_down_light.takeIf { isUnfold } ?: R.drawable.tutor_icon_lesson_home_expend_right_grey_big
    // Becomes true as soon as any episode card is seen; it is passed to the keynote bottom entry.
    var hasEpisodeRoom = false
    // Builds the agenda rows in the same order as agendaCardItems; items that are neither episode
    // nor jam cards are skipped. Only episode rows use isCollapsed.
    val episodeList = mutableListOf<AgendaCardRowViewModel>().also {
        agendaCardItems.forEach { item ->
            if (item is EpisodeAgendaCard) {
                hasEpisodeRoom = true
                it.add(item.toEpisodeItemVo(isCollapsed))
            } else if (item is JamAgendaCard) {
                it.add(item.toJamItemVo())
            }
        }
    }
    // Finds the first agenda item whose room or jam is open, or null if none is. If both an open
    // jam and an open episode exist, whichever comes first in agendaCardItems decides hasEditor.
    val hasRoomOpened = agendaCardItems.firstOrNull {
        when (it) {
            is EpisodeAgendaCard -> it.isEpisodeRoomOpened()
            is JamAgendaCard -> it.isJamOpened()
            else -> false
        }
    }
    val hasEpisodeOpened = hasRoomOpened != null
    // True only when that first open item is an episode card; toTaskVo uses it to choose between
    // the two "in progress" title strings.
    val hasEditor = hasRoomOpened is EpisodeAgendaCard

    // Each optional task counts only when it is present and its status is not NOT_EXIST. Tasks
    // with status NOT_EXIST never reach their converters.
    val hasAnimation = studentAnimationPractice.let {
        it != null && it.animationStatus != StudentAnimationPractice.Status.NOT_EXIST
    }
    val hasHomework = studentHomework.let {
        it != null && it.homeWorkStatus != StudentHomework.Status.NOT_EXIST
    }
    val hasLittleTeacher = studentLittleTeacher.let {
        it != null && it.littleTeacherStatus != LittleTeacher.Status.NOT_EXIST
    }
    val extensionPractice = studentExtensionPractice.let {
        it != null && it.extensionPracticeStatus != StudentExtensionPractice.Status.NOT_EXIST
    }
    val rolePlay = studentRolePlay.let {
        it != null && it.rolePlayStatus != StudentRolePlay.Status.NOT_EXIST
    }
    // The report entry exists only when episodeReportEntry is non-null, and it carries the card
    // ordinal.
    val reportEntryVo = episodeReportEntry?.toReportEntryVo(ordinal)
    // The keynote entry is always built. Its second argument comes from isKeynoteMatchMissing,
    // computed from keynoteNames and the agenda items.
    val bottomEntryVo = LessonAgendaCardView.CardBottomEntryViewObject(hasEpisodeRoom, isKeynoteMatchMissing(keynoteNames, agendaCardItems), cardOrdinal = ordinal)
    // The bottom container shows when either entry is visible; a missing report entry counts as
    // not visible.
    val bottomVisible = bottomEntryVo.entryVisible || (reportEntryVo?.entryVisible ?: false)

    val hasPreStudy = studentPrestudy.let {
        it != null && it.preStudyStatus != StudentPrestudy.Status.NOT_EXIST
    }
    // taskVo is null when the card has no task, and the two flags below then fall back to false.
    val taskVo = task?.toTaskVo(hasEpisodeOpened, hasEditor)
    // Elvis binds tighter than &&, so this reads as folded AND something open AND (isShowText or
    // false). When a room is open, toTaskVo always sets isShowText, so a folded card with an open
    // room and a task shows the label.
    val isTaskBackGroundShown = !isUnfold && hasEpisodeOpened && taskVo?.isShowText ?: false
    // Shown only when folded, nothing is open and the task has item descriptions. Because the two
    // flags require opposite values of hasEpisodeOpened, the subtitle and the in-live label are
    // never both visible.
    val isTaskSubTitleShown = !isUnfold && !hasEpisodeOpened && taskVo?.titleItemList?.isNotEmpty() ?: false
    val verticalSpace = if (isUnfold) {
        LessonAgendaCardView.unfoldedVerticalSpace
    } else {
        LessonAgendaCardView.foldedVerticalSpace
    }
    // Pre-study is added first, but the ordinal sort below decides where it finally appears.
    if (hasPreStudy) {
        studentPrestudy?.let { otherList.add(it.toPrestudyVo()) }
    }
    // Episode and jam rows join the task rows in one list, so the card view receives a single
    // timeline ordered by ordinal.
    otherList.addAll(episodeList)

    if (hasAnimation) {
        studentAnimationPractice?.let { otherList.add(it.toAnimationPracticeVo()) }
    }
    if (hasHomework) {
        studentHomework?.let { otherList.add(it.toHomeworkVo()) }
    }
    if (hasLittleTeacher) {
        studentLittleTeacher?.let { otherList.add(it.toLittleTeacherVo()) }
    }
    if (extensionPractice) {
        studentExtensionPractice?.let { otherList.add(it.toExtensionPracticeVo()) }
    }
    if (rolePlay) {
        studentRolePlay?.let { otherList.add(it.toRolePlayVo()) }
    }
    // Notes, knowledge reviews and stage exams are added whenever they are present; unlike the
    // tasks above, no NOT_EXIST check applies to them.
    studentNote?.let { otherList.add(it.toNoteVo()) }
    knowledgeReview?.let { otherList.add(it.toKnowledgeReviewVo()) }
    stageExam?.let { otherList.add(it.toStageExamVo()) }

    // Sorts otherList in place, and destList is that same list. sortBy is stable, so equal
    // ordinals keep insertion order. For example, pre-study ordinal 1, an episode row ordinal 2
    // and homework ordinal 1 end up as pre-study, homework, episode.
    val destList = otherList.also {
        if (it.size > 1) {
            // sort by ordinal
            it.sortBy { i -> i.ordinal }
        }
    }
    // agendas receives only the episode/jam rows in agenda order, while tasksViewObject receives
    // the merged, sorted list that also contains those rows. The episode container shows only when
    // unfolded, and the stage-review image only for stage-review cards.
    return LessonAgendaCardView.LessonAgendaCardViewObject(
        pos = pos,
        leftLineVisibility = leftLineVisibility,
        leftLineIsActivated = leftLineActivated,
        title = title,
        titleMaxLines = 2,
        titleToBottomSpaceHeight = verticalSpace,
        titleImageRes = R.drawable.tutor_icon_lesson_stage_review,
        titleImageVisible = isStageReview,
        unfoldButtonImageResId = arrowResId,
        taskVisible = isTaskSubTitleShown,
        inLiveLabelVisible = isTaskBackGroundShown,
        taskViewObject = taskVo,
        episodeItemContainerVisible = isUnfold,
        agendas = episodeList,
        tasksViewObject = destList,
        reportEntryViewObject = reportEntryVo,
        keynoteEntryViewObject = bottomEntryVo,
        bottomEntryContainerVisible = bottomVisible,
        data = this,
        isUnfold = isUnfold
    )
}

/**
 * Returns false for a null or empty list and true when there are two or more keynote names. With
 * exactly one name, it returns true only if some episode card has agendaId equal to that name's
 * episodeId and is not in ERROR status.
 */
private fun isKeynoteMatchMissing(keynoteNames: List<KeynoteName>?, agendaCardItems: List<AgendaCard>): Boolean {
    return if (!keynoteNames.isNullOrEmpty()){
        if (keynoteNames.size == 1) {
            val first = keynoteNames.first()
            // Jam cards never match, because the first check requires an EpisodeAgendaCard.
            val visibleEpisode = agendaCardItems.firstOrNull {
                it is EpisodeAgendaCard
                        && it.agendaId == first.episodeId
                        && it.getStatus() != EpisodeAgendaCard.Status.ERROR
            }
            visibleEpisode != null
        } else {
            // With more than one keynote name, no agenda card is inspected at all.
            true
        }
    } else {
        false
    }
}

/**
 * 任务卡片转换视图对象。
 */
fun LessonAgendaCardTask.toTaskVo(isEpisodeOpened: Boolean, hasEditor: Boolean): LessonAgendaCardView.EpisodeTaskViewObject {
    // Picks the title color in priority order. An open room gives orange whatever the status;
    // otherwise NO_TASK or FINISH gives gray 07, and anything else gives gray 03.
    val titleColor = ResourceUtils.getColor(
        when {
            isEpisodeOpened -> R.color.tutor_color_std_Orange_01
            getStatus() == LessonAgendaCardTask.Status.NO_TASK
                    || getStatus() == LessonAgendaCardTask.Status.FINISH -> R.color.tutor_color_std_Gray_07
            else -> R.color.tutor_color_std_Gray_03
        }
    )
    // While a room is open, the title is one of two fixed strings chosen by hasEditor; otherwise
    // it is the task's own statusDesc.
    val title = if (isEpisodeOpened) {
        ResourceUtils.getString(if (hasEditor) R.string.tutor_live_is_episode else R.string.tutor_live_is_jam)
    } else {
        statusDesc
    }
    val titleItemList = taskItemDescs
    // The description is hidden only when the task is UNFINISHED and nothing is open; every other
    // combination shows it.
    val showDesc = getStatus() != LessonAgendaCardTask.Status.UNFINISHED || isEpisodeOpened
    return LessonAgendaCardView.EpisodeTaskViewObject(title, titleItemList, showDesc, titleColor)
}

/**
 * Maps an animation practice to a task row. NOT_STARTED gives the disabled icon, background and
 * grey title, and hides the right icon. The orange status text appears only for UNFINISHED. The
 * finish icon appears only for FINISHED; other started statuses show the red arrow.
 */
fun StudentAnimationPractice.toAnimationPracticeVo(): LessonAgendaCardView.EpisodeOtherViewObject<StudentAnimationPractice> {
    val isNotStarted = animationStatus == StudentAnimationPractice.Status.NOT_STARTED
    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_animation_practice_disabled.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_animation_practice
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    val rightIconRes =
        R.drawable.tutor_icon_lesson_home_finish.takeIf { animationStatus == StudentAnimationPractice.Status.FINISHED }
            ?: R.drawable.tutor_icon_lesson_home_expend_right_red
    // The row's type is the value of the task type that LessonCardMerger.toTaskType returns for
    // this item's type; the same conversion is used by every task converter below.
    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = titleColor,
        statusText = description,
        statusColorInt = ResourceUtils.getColor(R.color.tutor_color_std_Orange_01),
        statusVisible = animationStatus == StudentAnimationPractice.Status.UNFINISHED,
        statusImageResId = rightIconRes,
        statusImageVisible = !isNotStarted,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}


/**
 * 作业转换页面实体。
 */
fun StudentHomework.toHomeworkVo(): LessonAgendaCardView.EpisodeOtherViewObject<StudentHomework> {
    // Maps homework to a task row. NOT_STARTED selects the disabled visuals and is the only status
    // that hides the right icon.
    val isNotStarted = homeWorkStatus == StudentHomework.Status.NOT_STARTED
    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_homework_disabled.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_homework
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg

    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    // The status text is visible for these six statuses; READED and the other remaining statuses
    // hide it.
    val isHightlight =
        when (homeWorkStatus) {
            StudentHomework.Status.UNFINISHED,
            StudentHomework.Status.WAIT_MARK,
            StudentHomework.Status.UNREAD,
            StudentHomework.Status.EXPIRED,
            StudentHomework.Status.NOT_SCHEDULED,
            StudentHomework.Status.WAIT_CORRECTION -> true
            else -> false
        }

    // Expired homework shows its text in gray 07; every other visible status uses orange.
    val subTitleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_07).takeIf { homeWorkStatus == StudentHomework.Status.EXPIRED }
            ?: R.color.tutor_color_std_Orange_01
    )

    // READED gets the finish icon, EXPIRED a grey arrow, and all others a red arrow. For example,
    // EXPIRED shows grey text beside a grey arrow.
    val iconRes =
        when (homeWorkStatus) {
            StudentHomework.Status.READED -> R.drawable.tutor_icon_lesson_home_finish
            StudentHomework.Status.EXPIRED -> R.drawable.tutor_icon_lesson_home_expend_right_grey
            else -> R.drawable.tutor_icon_lesson_home_expend_right_red
        }
    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = titleColor,
        statusText = description,
        statusColorInt = subTitleColor,
        statusVisible = isHightlight,
        statusImageResId = iconRes,
        statusImageVisible = !isNotStarted,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}

/**
 * 小老师转换页面实体。
 */
fun LittleTeacher.toLittleTeacherVo(): LessonAgendaCardView.EpisodeOtherViewObject<LittleTeacher> {
    // Maps a little-teacher task to a task row. NOT_STARTED selects the disabled visuals, the same
    // as in the other task converters.
    val isNotStarted = littleTeacherStatus == LittleTeacher.Status.NOT_STARTED
    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_little_teacher_diabled.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_little_teacher
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg

    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    val cricleDescDrawableRes =
        when (littleTeacherStatus) {
            LittleTeacher.Status.READ -> {
                R.drawable.tutor_icon_lesson_home_finish
            }
            LittleTeacher.Status.EXPIRED -> {
                R.drawable.tutor_icon_lesson_home_expend_right_grey
            }
            else -> {
                R.drawable.tutor_icon_lesson_home_expend_right_red
            }
        }
    // An ERROR status with an empty description falls back to the shared error string, so the
    // visible status text is never blank in that case.
    val subDesc = if (littleTeacherStatus == LittleTeacher.Status.ERROR && description.isEmpty()) {
        ResourceUtils.getString(R.string.tutor_lesson_home_error)
    } else description
    // ERROR is included, so the fallback text above is actually shown.
    val isHightlight =
        when (littleTeacherStatus) {
            LittleTeacher.Status.UNFINISHED,
            LittleTeacher.Status.TO_BE_COMMENTED,
            LittleTeacher.Status.UNREAD,
            LittleTeacher.Status.EXPIRED,
            LittleTeacher.Status.ERROR -> {
                true
            }
            else -> false
        }

    // EXPIRED and ERROR use gray 07; the other highlighted statuses use orange.
    val subTitleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_07).takeIf {
            littleTeacherStatus == LittleTeacher.Status.EXPIRED
                    || littleTeacherStatus == LittleTeacher.Status.ERROR
        }
            ?: R.color.tutor_color_std_Orange_01
    )

    // ERROR and NOT_STARTED hide the right icon. An ERROR item therefore shows only grey fallback
    // text with no arrow.
    val isRightIconShown =
        when (littleTeacherStatus) {
            LittleTeacher.Status.UNFINISHED,
            LittleTeacher.Status.TO_BE_COMMENTED,
            LittleTeacher.Status.UNREAD,
            LittleTeacher.Status.READ,
            LittleTeacher.Status.EXPIRED -> {
                true
            }
            else -> false
        }

    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = titleColor,
        statusText = subDesc,
        statusColorInt = subTitleColor,
        statusVisible = isHightlight,
        statusImageResId = cricleDescDrawableRes,
        statusImageVisible = isRightIconShown,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}

/**
 * 拓展练习转换页面实体。
 */
fun StudentExtensionPractice.toExtensionPracticeVo(): LessonAgendaCardView.EpisodeOtherViewObject<StudentExtensionPractice> {
    // Maps an extension practice to a task row using the same rules as pre-study. NOT_STARTED
    // disables the icon; an ERROR status with an empty description uses the error string.
    val isNotStarted = extensionPracticeStatus == StudentExtensionPractice.Status.NOT_STARTED
    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_extension_practice_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_extension_practice
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    val subDesc = if (extensionPracticeStatus == StudentExtensionPractice.Status.ERROR && description.isEmpty()) {
        ResourceUtils.getString(R.string.tutor_lesson_home_error)
    } else description
    // WAIT_MARK stands where little teacher has TO_BE_COMMENTED; ERROR still shows text but, as
    // below, no right icon.
    val isHightlight =
        when (extensionPracticeStatus) {
            StudentExtensionPractice.Status.UNFINISHED,
            StudentExtensionPractice.Status.WAIT_MARK,
            StudentExtensionPractice.Status.UNREAD,
            StudentExtensionPractice.Status.EXPIRED,
            StudentExtensionPractice.Status.ERROR -> true
            else -> false
        }

    val subTitleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_07).takeIf {
            extensionPracticeStatus == StudentExtensionPractice.Status.EXPIRED
                    || extensionPracticeStatus == StudentExtensionPractice.Status.ERROR
        }
            ?: R.color.tutor_color_std_Orange_01
    )

    // READED gets the finish icon and EXPIRED a grey arrow; every other status falls back to the
    // red arrow, even though some of those statuses hide the icon.
    val iconRes =
        when (extensionPracticeStatus) {
            StudentExtensionPractice.Status.READED -> R.drawable.tutor_icon_lesson_home_finish
            StudentExtensionPractice.Status.EXPIRED -> R.drawable.tutor_icon_lesson_home_expend_right_grey
            else -> R.drawable.tutor_icon_lesson_home_expend_right_red
        }

    val isRightIconShown =
        when (extensionPracticeStatus) {
            StudentExtensionPractice.Status.UNFINISHED,
            StudentExtensionPractice.Status.WAIT_MARK,
            StudentExtensionPractice.Status.UNREAD,
            StudentExtensionPractice.Status.READED,
            StudentExtensionPractice.Status.EXPIRED -> true
            else -> false
        }

    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = titleColor,
        statusText = subDesc,
        statusColorInt = subTitleColor,
        statusVisible = isHightlight,
        statusImageResId = iconRes,
        statusImageVisible = isRightIconShown,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}

/**
 * 预习转换页面实体。
 */
fun StudentPrestudy.toPrestudyVo(): LessonAgendaCardView.EpisodeOtherViewObject<StudentPrestudy> {
    // Maps pre-study to a task row with the same status rules as extension practice. READED shows
    // the finish icon, EXPIRED a grey arrow, and ERROR fallback text with no icon.
    val isNotStarted = preStudyStatus == StudentPrestudy.Status.NOT_STARTED
    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_prestudy_disabled.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_prestudy
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    val subDesc = if (preStudyStatus == StudentPrestudy.Status.ERROR && description.isEmpty()) {
        ResourceUtils.getString(R.string.tutor_lesson_home_error)
    } else description
    val isHightlight =
        when (preStudyStatus) {
            StudentPrestudy.Status.UNFINISHED,
            StudentPrestudy.Status.WAIT_MARK,
            StudentPrestudy.Status.UNREAD,
            StudentPrestudy.Status.EXPIRED,
            StudentPrestudy.Status.ERROR -> true
            else -> false
        }

    // EXPIRED and ERROR are grey; any other visible status text is orange.
    val subTitleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_07).takeIf { preStudyStatus == StudentPrestudy.Status.EXPIRED || preStudyStatus == StudentPrestudy.Status.ERROR }
            ?: R.color.tutor_color_std_Orange_01
    )

    val iconRes =
        when (preStudyStatus) {
            StudentPrestudy.Status.READED -> R.drawable.tutor_icon_lesson_home_finish
            StudentPrestudy.Status.EXPIRED -> R.drawable.tutor_icon_lesson_home_expend_right_grey
            else -> R.drawable.tutor_icon_lesson_home_expend_right_red
        }

    val isRightIconShown =
        when (preStudyStatus) {
            StudentPrestudy.Status.UNFINISHED,
            StudentPrestudy.Status.WAIT_MARK,
            StudentPrestudy.Status.UNREAD,
            StudentPrestudy.Status.READED,
            StudentPrestudy.Status.EXPIRED -> true
            else -> false
        }

    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = titleColor,
        statusText = subDesc,
        statusColorInt = subTitleColor,
        statusVisible = isHightlight,
        statusImageResId = iconRes,
        statusImageVisible = isRightIconShown,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}

/**
 * 角色扮演转换页面实体。
 */
fun StudentRolePlay.toRolePlayVo(): LessonAgendaCardView.EpisodeOtherViewObject<StudentRolePlay> {
    // Maps role play with the same rules as animation practice: only UNFINISHED shows the orange
    // status text, only FINISHED gets the finish icon, and only NOT_STARTED hides the icon.
    val isNotStarted = rolePlayStatus == StudentRolePlay.Status.NOT_STARTED
    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_role_play_disabled.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_role_play
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )

    val rightIconRes =
        R.drawable.tutor_icon_lesson_home_finish.takeIf { rolePlayStatus == StudentRolePlay.Status.FINISHED }
            ?: R.drawable.tutor_icon_lesson_home_expend_right_red

    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = titleColor,
        statusText = description,
        statusColorInt = ResourceUtils.getColor(R.color.tutor_color_std_Orange_01),
        statusVisible = rolePlayStatus == StudentRolePlay.Status.UNFINISHED,
        statusImageResId = rightIconRes,
        statusImageVisible = !isNotStarted,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}

/**
 * Maps a student note to a task row. Notes count as not started when UNOPENNED or UNKNOWN rather
 * than NOT_STARTED.
 */
fun StudentNote.toNoteVo(): LessonAgendaCardView.EpisodeOtherViewObject<StudentNote> {

    val noteVoSubTitle: String = description
    // Declared without a value and assigned exactly once in the when block further down; Kotlin's
    // definite-assignment check needs both branches to set it.
    val noteVoSubTitleColor: Int
    // These statuses show the description. EXCEPTION is included here but not in the right-icon
    // list, so an exception note shows grey text and no icon.
    val testStoreVoEnd = when (studentNoteStatus) {
        StudentNote.Status.UNFINISHED,
        StudentNote.Status.UNRECOGNITION,
        StudentNote.Status.READ,
        StudentNote.Status.UNREAD,
        StudentNote.Status.EXPIRED,
        StudentNote.Status.EXCEPTION -> true
        else -> false
    }
    // Highlighted statuses get orange text and, unless READ, the red arrow.
    val testStoreVoHighlight = when (studentNoteStatus) {
        StudentNote.Status.UNFINISHED,
        StudentNote.Status.READ,
        StudentNote.Status.UNREAD,
        StudentNote.Status.UNRECOGNITION -> true
        else -> false
    }

    val isNotStarted = studentNoteStatus == StudentNote.Status.UNOPENNED || studentNoteStatus ==
            StudentNote.Status.UNKNOWN

    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_note_disabled.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_note
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    val isRightIconVisible = when (studentNoteStatus) {
        StudentNote.Status.UNFINISHED,
        StudentNote.Status.UNRECOGNITION,
        StudentNote.Status.READ,
        StudentNote.Status.UNREAD,
        StudentNote.Status.EXPIRED -> true
        else -> false
    }
    // READ is checked first, so a READ note shows the finish icon even though it is also
    // highlighted. EXPIRED is not highlighted and gets the grey arrow.
    val rightIconRes = when {
        studentNoteStatus == StudentNote.Status.READ -> R.drawable.tutor_icon_lesson_home_finish
        testStoreVoHighlight -> R.drawable.tutor_icon_lesson_home_expend_right_red
        else -> R.drawable.tutor_icon_lesson_home_expend_right_grey
    }
    when {
        testStoreVoHighlight -> {
            noteVoSubTitleColor = ResourceUtils.getColor(R.color.tutor_color_std_Orange_01)
        }
        else -> {
            noteVoSubTitleColor = ResourceUtils.getColor(R.color.tutor_color_std_Gray_07)
        }
    }
    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = titleColor,
        statusText = noteVoSubTitle,
        statusColorInt = noteVoSubTitleColor,
        statusVisible = testStoreVoEnd,
        statusImageResId = rightIconRes,
        statusImageVisible = isRightIconVisible,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}

/**
 * Maps a knowledge review to a task row. The text visibility and highlight sets differ: UNOPENNED
 * shows text but is not highlighted, while FINISHED and EXPIRED are highlighted but hide text.
 */
fun KnowledgeReview.toKnowledgeReviewVo(): LessonAgendaCardView.EpisodeOtherViewObject<KnowledgeReview> {
    val testStoreVoEnd = when (knowledgeReviewStatus) {
        KnowledgeReview.Status.UNFINISHED,
        KnowledgeReview.Status.UNOPENNED,
        KnowledgeReview.Status.EXCEPTION -> true
        else -> false
    }
    // Highlight only chooses the text color, so it has a visible effect only for UNFINISHED, the
    // one status that is both highlighted and shown.
    val testStoreVoHighlight = when (knowledgeReviewStatus) {
        KnowledgeReview.Status.UNFINISHED,
        KnowledgeReview.Status.EXPIRED,
        KnowledgeReview.Status.FINISHED -> true
        else -> false
    }

    val isNotStarted = knowledgeReviewStatus == KnowledgeReview.Status.UNOPENNED || knowledgeReviewStatus ==
            KnowledgeReview.Status.UNKNOWN

    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_knowledge_review_diable.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_knowledge_review
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    val isRightIconVisible = when (knowledgeReviewStatus) {
        KnowledgeReview.Status.UNFINISHED,
        KnowledgeReview.Status.FINISHED,
        KnowledgeReview.Status.EXPIRED -> true
        else -> false
    }
    // UNFINISHED and EXPIRED share the red arrow and FINISHED gets the finish icon; the grey
    // fallback is never visible because isRightIconVisible is false for every other status.
    val rightIconRes = when (knowledgeReviewStatus) {
        KnowledgeReview.Status.UNFINISHED,
        KnowledgeReview.Status.EXPIRED -> R.drawable.tutor_icon_lesson_home_expend_right_red
        KnowledgeReview.Status.FINISHED -> R.drawable.tutor_icon_lesson_home_finish
        else -> R.drawable.tutor_icon_lesson_home_expend_right_grey
    }
    val noteVoSubTitleColor = when {
        testStoreVoHighlight -> ResourceUtils.getColor(R.color.tutor_color_std_Orange_01)
        else -> ResourceUtils.getColor(R.color.tutor_color_std_Gray_07)
    }
    // A startTime of -1 means no time, which keeps the description. For example, an UNOPENNED
    // review with a start time shows the formatted opening time in gray 07, with the disabled icon
    // and no right icon.
    val subTitle = if (knowledgeReviewStatus == KnowledgeReview.Status.UNOPENNED && startTime != -1L) {
        startTime.formatStartTime()
    } else {
        description
    }
    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = titleColor,
        statusText = subTitle,
        statusColorInt = noteVoSubTitleColor,
        statusVisible = testStoreVoEnd,
        statusImageResId = rightIconRes,
        statusImageVisible = isRightIconVisible,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}

/**
 * Maps a stage exam to the only task row that uses the subtitle and the status button. The
 * description text feeds both the status text and the button label.
 */
fun StageExam.toStageExamVo(): LessonAgendaCardView.EpisodeOtherViewObject<StageExam> {
    val testStoreVoEnd = when (stageExamStatus) {
        StageExam.Status.UNCOMMENT, StageExam.Status.UNREAD, StageExam.Status.EXPIRED, StageExam.Status.EXCEPTION -> true
        else -> false
    }
    // The button shows for UNOPENNED and UNFINISHED, but only UNFINISHED gets the active
    // background and white text; an UNOPENNED exam shows a grey, invalid-style button.
    val buttonStatus: Boolean =
        stageExamStatus == StageExam.Status.UNOPENNED || stageExamStatus == StageExam.Status.UNFINISHED
    val buttonViewObj = if (stageExamStatus == StageExam.Status.UNFINISHED) true else false
    val buttonBackground =
        R.drawable.tutor_shape_btn_enter_room_invalid.takeIf { !buttonViewObj } ?: R.drawable.tutor_shape_btn_extra_renew_entry
    val buttonTextColor =
        ResourceUtils.getColor((R.color.tutor_color_std_Gray_07).takeIf { !buttonViewObj } ?: R.color.tutor_color_std_White_01)

    // Combined with testStoreVoEnd, orange text appears only for UNREAD. UNCOMMENT, EXPIRED and
    // EXCEPTION show grey text, and UNFINISHED and READ hide it.
    val testStoreVoHighlight = when (stageExamStatus) {
        StageExam.Status.UNFINISHED,
        StageExam.Status.UNREAD,
        StageExam.Status.READ -> true
        else -> false
    }

    val isNotStarted = stageExamStatus == StageExam.Status.UNOPENNED || stageExamStatus == StageExam.Status.UNKNOWN

    val leftIconRes = R.drawable.tutor_icon_lesson_home_jam_disabled.takeIf { isNotStarted } ?: R.drawable.tutor_icon_lesson_home_jam
    val leftIconBackground = R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
        ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    // Despite its name, this is the title color: gray 05 when not started, gray 01 otherwise.
    val subTitleColor =
        ResourceUtils.getColor((R.color.tutor_color_std_Gray_05).takeIf { isNotStarted } ?: R.color.tutor_color_std_Gray_01)
    val dateTextColor =
        ResourceUtils.getColor((R.color.tutor_color_std_Gray_05).takeIf { isNotStarted } ?: R.color.tutor_color_std_Gray_02)
    // UNOPENNED shows the opening time and every other status shows the closing time. A -1
    // timestamp gives an empty string, which hides the subtitle through the check below.
    val date: String = if (stageExamStatus == StageExam.Status.UNOPENNED) (if (startTime != -1L) startTime.formatStartTime() else "")
    else {
        if (endTime != -1L) endTime.formatEndTime() else ""
    }
    val date_istexvisible = date.length > 0
    val rightIconVisible = when (stageExamStatus) {
        StageExam.Status.UNCOMMENT, StageExam.Status.UNREAD, StageExam.Status.READ, StageExam.Status.EXPIRED -> true
        else -> false
    }
    // UNREAD gets the red arrow and READ the finish icon; UNCOMMENT and EXPIRED, the other
    // statuses with a visible icon, get the grey arrow.
    val rightIconRes = when (stageExamStatus) {
        StageExam.Status.UNREAD -> R.drawable.tutor_icon_lesson_home_expend_right_red
        StageExam.Status.READ -> R.drawable.tutor_icon_lesson_home_finish
        else -> R.drawable.tutor_icon_lesson_home_expend_right_grey
    }
    val noteVoSubTitleColor = when {
        testStoreVoHighlight -> ResourceUtils.getColor(R.color.tutor_color_std_Orange_01)
        else -> ResourceUtils.getColor(R.color.tutor_color_std_Gray_07)
    }
    val cardViewVo = LessonAgendaCardView.EpisodeOtherViewObject(
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = title,
        titleColorInt = subTitleColor,
        subTitle = date,
        subTitleColorInt = dateTextColor,
        subTitleVisible = date_istexvisible,
        statusText = description,
        statusColorInt = noteVoSubTitleColor,
        statusVisible = testStoreVoEnd,
        statusImageResId = rightIconRes,
        statusImageVisible = rightIconVisible,
        statusButtonText = description,
        statusButtonTextColorInt = buttonTextColor,
        statusButtonBackgroundRes = buttonBackground,
        statusButtonVisible = buttonStatus,
        data = this,
        ordinal = ordinal,
        type = LessonCardMerger.toTaskType(type).value
    )
    return cardViewVo
}


/**
 * Joins the date from TimeUtils.formatDate with pattern "M.d", the week label, the weekday and the
 * time, then inserts the result into the opening-time format string.
 */
private fun Long.formatStartTime(): String {
    return ResourceUtils.getFormattedString(
        R.string.tutor_time_format_open,
        TimeUtils.formatDate(this, "M.d") + " " + ResourceUtils.getString(R.string.tutor_week) + TimeUtils.getWeekDay(this) + " " + TimeUtils.formatTime(this)
    )
}

/**
 * Builds the same date text as formatStartTime but inserts it into the closing-time format string.
 */
private fun Long.formatEndTime(): String {
    return ResourceUtils.getFormattedString(
        R.string.tutor_time_format_abort,
        TimeUtils.formatDate(this, "M.d") + " " + ResourceUtils.getString(R.string.tutor_week) + TimeUtils.getWeekDay(this) + " " + TimeUtils.formatTime(this)
    )
}

/**
 * Visibility comes straight from entryEnabled. The entry is activated only for UNREAD or READED
 * reports, and it is tagged with the card ordinal.
 */
fun EpisodeReportEntry.toReportEntryVo(ordinal: Int): LessonAgendaCardView.CardBottomEntryViewObject =
    LessonAgendaCardView.CardBottomEntryViewObject(
        entryVisible = entryEnabled,
        entryActivated = getStatus() == EpisodeReportEntry.Status.UNREAD || getStatus() == EpisodeReportEntry.Status.READED,
        cardOrdinal = ordinal
    )

/**
 * 【正片】【课堂】信息转换成视图对象。
 */
fun EpisodeAgendaCard.toEpisodeItemVo(isCollapsed: Boolean): AgendaCardRowViewModel {
    // Maps an episode agenda card to a row. isCollapsed greys out the replay button, deactivates
    // the enter button and disables the whole row.
    val isNotStarted = isNotStart()
    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_episode_disabled.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_episode
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    // The red dot appears only when the episode has ended and replay is allowed.
    val isTitleRedDotVisible = getStatus() == EpisodeAgendaCard.Status.EPISODE_END && !replayForbidden
    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    val subTitleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_03
    )
    val subTitle = description
    // The status text shows only in ERROR and is then gray 07; the orange fallback color is never
    // visible.
    val isStatusVisible = getStatus() == EpisodeAgendaCard.Status.ERROR
    val statusColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_07).takeIf { getStatus() == EpisodeAgendaCard.Status.ERROR }
            ?: R.color.tutor_color_std_Orange_01
    )
    // The replay background is the default and is replaced only in the room-entry branch below.
    var enterButtonBg = R.drawable.tutor_shape_btn_enter_replay
    var isEnterButtonVisible = true
    val enterButtonText: String
    val enterButtonTextColor: Int
    // NOT_STARTED and STARTED show the enter-room button, active or invalid depending on whether
    // the room is open. EPISODE_END and FINISHED show replay, grey when collapsed or forbidden and
    // orange otherwise. Any other status hides the button.
    when (getStatus()) {
        EpisodeAgendaCard.Status.NOT_STARTED, EpisodeAgendaCard.Status.STARTED -> {
            enterButtonText = ResourceUtils.getString(R.string.tutor_enter_class_room)
            if (isEpisodeRoomOpened()) {
                enterButtonTextColor = ResourceUtils.getColor(R.color.tutor_color_std_White_01)
                enterButtonBg = R.drawable.tutor_shape_btn_enter_room
            } else {
                enterButtonTextColor = ResourceUtils.getColor(R.color.tutor_color_std_Gray_07)
                enterButtonBg = R.drawable.tutor_shape_btn_enter_room_invalid
            }
        }
        EpisodeAgendaCard.Status.EPISODE_END,
        EpisodeAgendaCard.Status.FINISHED -> {
            enterButtonText = ResourceUtils.getString(R.string.tutor_enter_replay)
            enterButtonTextColor = ResourceUtils.getColor(
                (R.color.tutor_color_std_Gray_07).takeIf { isCollapsed || replayForbidden } ?: R.color.tutor_color_std_Orange_01
            )
        }
        else -> {
            // Both vals must be assigned on every branch, so the hidden button gets empty text and
            // a zero color.
            isEnterButtonVisible = false
            enterButtonText = ""
            enterButtonTextColor = 0
        }
    }
    // Every episode and jam row uses the shared fixed itemHeight from LessonAgendaCardView.
    val itemHeight = LessonAgendaCardView.itemHeight
    // The subtitle is the formatted period followed by a space and the teacher nickname, so a
    // missing teacher leaves a trailing space. The status image is always hidden, and ordinal
    // comes from the card's order.
    return AgendaCardRowViewModel(
        height = itemHeight,
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = labelDesc,
        titleRedDotVisible = isTitleRedDotVisible,
        titleColorInt = titleColor,
        statusText = subTitle,
        statusColorInt = statusColor,
        statusVisible = isStatusVisible,
        statusImageResId = R.drawable.tutor_icon_lesson_home_expend_right_red,
        statusImageVisible = false,
        subTitle = "${TimeUtils.formatPeriodTime(startTime, endTime)} ${teacher?.nickname ?: ""}",
        subTitleColorInt = subTitleColor,
        subTitleVisible = true,
        enterButtonText = enterButtonText,
        enterButtonTextColorInt = enterButtonTextColor,
        enterButtonBgResId = enterButtonBg,
        enterButtonVisible = isEnterButtonVisible,
        enterButtonIsActivated = !isCollapsed && !replayForbidden,
        isEnabled = !isCollapsed,
        data = this,
        ordinal = order,
        type = type.value
    )
}

/**
 * Jam 日程信息转换成视图对象。
 */
fun JamAgendaCard.toJamItemVo(): AgendaCardRowViewModel {
    // Maps a jam agenda card to a row. It never collapses or disables, and its enter-button text
    // comes from JamEnterTips for the card's jam mode.
    val isNotStarted = isNotStart()
    val leftIconRes =
        R.drawable.tutor_icon_lesson_home_jam_disabled.takeIf { isNotStarted }
            ?: R.drawable.tutor_icon_lesson_home_jam
    val leftIconBackground =
        R.drawable.tutor_lesson_home_list_item_icon_bg_disable.takeIf { isNotStarted }
            ?: R.drawable.tutor_lesson_home_list_item_icon_bg
    val titleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_01
    )
    val subTitleColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_Gray_05).takeIf { isNotStarted }
            ?: R.color.tutor_color_std_Gray_03
    )
    val subTitle = description
    // The status text shows for NOT_ATTEND, SUBMIT and GRADED, always in orange.
    val isStatusVisible = when (getStatus()) {
        JamAgendaCard.Status.NOT_ATTEND,
        JamAgendaCard.Status.SUBMIT,
        JamAgendaCard.Status.GRADED -> true
        else -> false
    }
    // READED also shows the image and is the only status that gets the finish icon; the other
    // three show the red arrow.
    val isStatusImageVisible = when (getStatus()) {
        JamAgendaCard.Status.NOT_ATTEND,
        JamAgendaCard.Status.SUBMIT,
        JamAgendaCard.Status.GRADED,
        JamAgendaCard.Status.READED -> true
        else -> false
    }
    val statusIconRes =
        R.drawable.tutor_icon_lesson_home_finish.takeIf { getStatus() == JamAgendaCard.Status.READED }
            ?: R.drawable.tutor_icon_lesson_home_expend_right_red

    // The button style depends only on whether the jam is open, giving white text on the active
    // background or grey text on the invalid one.
    val enterButtonTextColor = ResourceUtils.getColor(
        (R.color.tutor_color_std_White_01).takeIf { isJamOpened() } ?: R.color.tutor_color_std_Gray_07
    )
    val enterButtonBg = R.drawable.tutor_shape_btn_enter_room.takeIf { isJamOpened() }
        ?: R.drawable.tutor_shape_btn_enter_room_invalid
    // Despite its name, this flag controls only visibility: the button shows only while
    // NOT_STARTED or STARTED, and enterButtonIsActivated is always true.
    val isEnterButtonActivated = when (getStatus()) {
        JamAgendaCard.Status.NOT_STARTED, JamAgendaCard.Status.STARTED -> true
        else -> false
    }
    val itemHeight = LessonAgendaCardView.itemHeight
    return AgendaCardRowViewModel(
        height = itemHeight,
        iconResId = leftIconRes,
        iconBgResId = leftIconBackground,
        iconLineActivated = !isNotStarted,
        title = labelDesc,
        titleRedDotVisible = false,
        titleColorInt = titleColor,
        statusText = subTitle,
        statusColorInt = ResourceUtils.getColor(R.color.tutor_color_std_Orange_01),
        statusVisible = isStatusVisible,
        statusImageResId = statusIconRes,
        statusImageVisible = isStatusImageVisible,
        subTitle = TimeUtils.formatPeriodTime(startTime, endTime),
        subTitleColorInt = subTitleColor,
        subTitleVisible = true,
        enterButtonText = JamEnterTips.fromType(getJamMode()).enter,
        enterButtonTextColorInt = enterButtonTextColor,
        enterButtonBgResId = enterButtonBg,
        enterButtonVisible = isEnterButtonActivated,
        enterButtonIsActivated = true,
        isEnabled = true,
        data = this,
        ordinal = order,
        type = type.value
    )
}
