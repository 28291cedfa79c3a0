/*
 * Turns a lesson's pre-class preparation model into the view object for the pre-ready card, plus
 * one row object for each optional sub-task. toLessonPreReadyCardData is the only public entry. It
 * calls the private mappers for the WeChat teacher, QQ group, assessment and subscription parts
 * only when each part is non-null, so a missing part becomes a null row. Each row mapper reads one
 * status value, or the follow flag, and picks its icon, colours, texts and visibilities through
 * separate branches. Every row shares the pixel sizes computed when the file loads, while colours
 * and strings are resolved through ResourceUtils at mapping time.
 */
package com.bramenia.tutor.module.lessonhome.view

import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lesson.base.model.PreLessonReady
import com.bramenia.tutor.module.lesson.base.model.QQGroupInfo
import com.bramenia.tutor.module.lesson.base.model.StudentAssessment
import com.bramenia.tutor.module.lesson.base.model.StudentLessonTask
import com.bramenia.tutor.module.lesson.base.model.StudentSubscribeWeChat
import com.bramenia.tutor.module.lesson.base.model.TaskItemDesc
import com.bramenia.tutor.module.lesson.base.model.TeacherWeiXinInfo
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

/**
 * 44dp converted to pixels with the screen density and truncated by toInt; for example, density
 * 2.75 gives 121. Every row uses it as its height. Being a top-level val, it is computed once,
 * when this file's class is first loaded, so ApplicationHelper must already hold its instance by
 * then, and a later density change is not picked up.
 */
private val iconSize = (44 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
/**
 * 8dp in pixels, computed the same way (density 3.0 gives 24); only the assessment and
 * subscription rows use it, as their top margin.
 */
private val gapSize = (8 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()

/**
 * Used for:
 * [LessonPreReadyCardView]
 */
fun PreLessonReady.toLessonPreReadyCardData(
    isFinished: Boolean,
    preReadyTaskCount: Int
): LessonPreReadyCardView.LessonPreReadyCardViewObject {
    // A finished card is shown unfolded with the light down arrow; an unfinished one stays folded
    // with the grey right arrow, since isUnfold is isFinished itself.
    val arrowIcon =
            if (isFinished) LessonHomeResources.DrawableRes.tutor_icon_lesson_home_expend_down_light
            else LessonHomeResources.DrawableRes.tutor_icon_lesson_home_expend_right_grey_big
    // The task area is visible only for an unfinished card with at least one PENDING lesson task.
    // A finished card, a null task list or an empty one all give false.
    val hasUnfinished: Boolean = if (isFinished) {
        false
    } else {
        studentLessonTasks?.firstOrNull { item -> item.getStatus() == StudentLessonTask.Status.PENDING } != null
    }

    // taskLabels is null when there are no lesson tasks, otherwise one label per task in list
    // order. Each sub-task row is null when its source is null. preReadyTaskCount is passed
    // through unchanged as position, and the model itself is kept as data.
    return LessonPreReadyCardView.LessonPreReadyCardViewObject(
            isUnfold = isFinished,
            unfoldButtonImageResId = arrowIcon,
            taskVisible = hasUnfinished,
            taskLabels = this.studentLessonTasks?.map { task -> task.toTaskItemDesc() },
            weixinTask = mentorTeacherWeiXin?.toTeacherWeiXinCardData(),
            qqTask = qqGroupInfo?.toQqGroupCardData(),
            assessmentTask = studentAssessment?.toStudentAssessmentCardData(),
            subscribeWeChatTask = studentSubscribeWeChat?.toSubscribeWeChatCardData(),
            position = preReadyTaskCount,
            data = this
    )
}

/**
 * Every lesson task becomes a PRESTUDY-kind label named after its task type; the leading argument
 * is the constant 1 for all of them.
 */
private fun StudentLessonTask.toTaskItemDesc(): TaskItemDesc {
    return TaskItemDesc(1, this.getType().taskName, TaskItemDesc.TaskType.PRESTUDY.value)
}

/**
 * Used for:
 * [LessonPreReadyCardView]
 * mapping QQGroupInfo to LessonAgendaCardView.EpisodeOtherViewObject
 */
private fun QQGroupInfo.toQqGroupCardData(): LessonAgendaCardView.EpisodeOtherViewObject<QQGroupInfo> {
    val icon: Int
    val iconBg: Int
    // NOT_STARTED greys the row out with the grey contact icon, the disabled background and a
    // Gray_05 title; every other status gets the red icon, the normal background and a Gray_01
    // title.
    if (this.status == StudentAssessment.Status.NOT_STARTED) {
        icon = LessonHomeResources.DrawableRes.tutor_icon_lesson_pre_ready_contact_grey
        iconBg = LessonHomeResources.DrawableRes.tutor_lesson_home_list_item_icon_bg_disable
    } else {
        icon = LessonHomeResources.DrawableRes.tutor_icon_lesson_pre_ready_contact_red
        iconBg = LessonHomeResources.DrawableRes.tutor_lesson_home_list_item_icon_bg
    }
    val taskTitleTextColor: Int = if (this.status == StudentAssessment.Status.NOT_STARTED) {
            ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_05)
        } else {
            ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_01)
        }

    val messageText: String
    val messageTextColor: Int
    val showMessageTextAlertIcon: Boolean
    // For NOT_STARTED a tip string in Gray_07 is shown on the row; for any other status the text
    // is empty and statusVisible is false.
    if (status == StudentAssessment.Status.NOT_STARTED) {
        messageText = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_qq_null)
        messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_07)
        showMessageTextAlertIcon = true
    } else {
        messageText = ""
        messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Orange_01)
        showMessageTextAlertIcon = false
    }

    val buttonText: String
    val showButton: Boolean
    // The add button and its label are shown only for FINISHED; every other status passes an empty
    // label and hides the button.
    if (status == StudentAssessment.Status.FINISHED) {
        buttonText = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_qq_add)
        showButton = true
    } else {
        buttonText = ""
        showButton = false
    }

    // No status image arguments are passed here, unlike in the WeChat row, so those fields take
    // the defaults EpisodeOtherViewObject declares; no top margin is set either.
    return LessonAgendaCardView.EpisodeOtherViewObject(
            height = iconSize,
            iconResId = icon,
            iconBgResId = iconBg,
            title = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_qq_title),
            titleColorInt = taskTitleTextColor,
            statusText = messageText,
            statusColorInt = messageTextColor,
            statusVisible = showMessageTextAlertIcon,
            statusButtonText = buttonText,
            statusButtonVisible = showButton,
            data = this
    )
}

/**
 * Used for:
 * [LessonPreReadyCardView]
 * mapping TeacherWeiXinInfo to LessonAgendaCardView.EpisodeOtherViewObject
 */
private fun TeacherWeiXinInfo.toTeacherWeiXinCardData(): LessonAgendaCardView.EpisodeOtherViewObject<TeacherWeiXinInfo> {
    val icon: Int
    val iconBg: Int
    // Icon, background, title colour and the NOT_STARTED tip follow the same rules as in the QQ
    // row, only with the WeChat tip string.
    if (this.status == StudentAssessment.Status.NOT_STARTED) {
        icon = LessonHomeResources.DrawableRes.tutor_icon_lesson_pre_ready_contact_grey
        iconBg = LessonHomeResources.DrawableRes.tutor_lesson_home_list_item_icon_bg_disable
    } else {
        icon = LessonHomeResources.DrawableRes.tutor_icon_lesson_pre_ready_contact_red
        iconBg = LessonHomeResources.DrawableRes.tutor_lesson_home_list_item_icon_bg
    }
    val taskTitleTextColor: Int = if (this.status == StudentAssessment.Status.NOT_STARTED) {
            ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_05)
        } else {
            ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_01)
        }

    val messageText: String
    val messageTextColor: Int
    val showMessageTextAlertIcon: Boolean
    if (status == StudentAssessment.Status.NOT_STARTED) {
        messageText = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_weixin_null)
        messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_07)
        showMessageTextAlertIcon = true
    } else {
        messageText = ""
        messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Orange_01)
        showMessageTextAlertIcon = false
    }

    val iconRes: Int
    val showAlertIcon: Boolean
    // FINISHED shows the finish image; any other status sets the grey arrow but marks it
    // invisible.
    if (status == StudentAssessment.Status.FINISHED) {
        iconRes =
                LessonHomeResources.DrawableRes.tutor_icon_lesson_home_finish
        showAlertIcon = true
    } else {
        iconRes =
                LessonHomeResources.DrawableRes.tutor_icon_lesson_home_expend_right_grey
        showAlertIcon = false
    }

    val buttonText: String
    val showButton: Boolean
    // Unlike in the QQ row, the add button appears for UNFINISHED, so rows in any other status
    // have no button.
    if (status == StudentAssessment.Status.UNFINISHED) {
        buttonText = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_weixin_add)
        showButton = true
    } else {
        buttonText = ""
        showButton = false
    }

    return LessonAgendaCardView.EpisodeOtherViewObject(
            height = iconSize,
            iconResId = icon,
            iconBgResId = iconBg,
            title = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_weixin_title),
            titleColorInt = taskTitleTextColor,
            statusText = messageText,
            statusColorInt = messageTextColor,
            statusVisible = showMessageTextAlertIcon,
            statusImageResId = iconRes,
            statusImageVisible = showAlertIcon,
            statusButtonText = buttonText,
            statusButtonVisible = showButton,
            data = this
    )
}

/**
 * Used for:
 * [LessonPreReadyCardView]
 * mapping StudentAssessment to LessonAgendaCardView.EpisodeOtherViewObject
 */
private fun StudentAssessment.toStudentAssessmentCardData(): LessonAgendaCardView.EpisodeOtherViewObject<StudentAssessment> {
    val icon: Int
    val iconBg: Int
    // The assessment row has its own icons but keeps the same NOT_STARTED grey-out rule for icon,
    // background and title colour.
    if (this.status == StudentAssessment.Status.NOT_STARTED) {
        icon = LessonHomeResources.DrawableRes.tutor_icon_lesson_pre_ready_assessment_grey
        iconBg = LessonHomeResources.DrawableRes.tutor_lesson_home_list_item_icon_bg_disable
    } else {
        icon = LessonHomeResources.DrawableRes.tutor_icon_lesson_pre_ready_assessment
        iconBg = LessonHomeResources.DrawableRes.tutor_lesson_home_list_item_icon_bg
    }
    val taskTitleTextColor: Int = if (this.status == StudentAssessment.Status.NOT_STARTED) {
            ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_05)
        } else {
            ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_01)
        }

    val messageText: String
    val messageTextColor: Int
    val showMessageTextAlertIcon: Boolean
    // UNFINISHED shows the unfinished tip in Orange_01 and EXPIRED shows the expired tip in
    // Gray_07; any other status, NOT_STARTED and FINISHED included, gets an empty, hidden text.
    when (status) {
        StudentAssessment.Status.UNFINISHED -> {
            messageText = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_task_unfinished_tip)
            messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Orange_01)
            showMessageTextAlertIcon = true
        }
        StudentAssessment.Status.EXPIRED -> {
            messageText = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_assessment_expired)
            messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_07)
            showMessageTextAlertIcon = true
        }
        else -> {
            messageText = ""
            messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_07)
            showMessageTextAlertIcon = false
        }
    }

    val iconRes: Int
    val showAlertIcon: Boolean
    // The trailing image is a red arrow for UNFINISHED and the finish image for FINISHED, both
    // visible; any other status gets a hidden grey arrow. For example, an EXPIRED assessment ends
    // up with its expired tip shown and no visible image.
    when (status) {
        StudentAssessment.Status.UNFINISHED -> {
            iconRes = LessonHomeResources.DrawableRes.tutor_icon_lesson_home_expend_right_red
            showAlertIcon = true
        }
        StudentAssessment.Status.FINISHED -> {
            iconRes = LessonHomeResources.DrawableRes.tutor_icon_lesson_home_finish
            showAlertIcon = true
        }
        else -> {
            iconRes = LessonHomeResources.DrawableRes.tutor_icon_lesson_home_expend_right_grey
            showAlertIcon = false
        }
    }

    // This row adds gapSize as its top margin and passes no button arguments, so the button fields
    // keep their declared defaults.
    return LessonAgendaCardView.EpisodeOtherViewObject(
            height = iconSize,
            marginTop = gapSize,
            iconResId = icon,
            iconBgResId = iconBg,
            title = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_assessment_title),
            titleColorInt = taskTitleTextColor,
            statusText = messageText,
            statusColorInt = messageTextColor,
            statusVisible = showMessageTextAlertIcon,
            statusImageResId = iconRes,
            statusImageVisible = showAlertIcon,
            data = this
    )
}

/**
 * Used for:
 * [LessonPreReadyCardView]
 * mapping StudentSubscribeWeChat to LessonAgendaCardView.EpisodeOtherViewObject
 */
private fun StudentSubscribeWeChat.toSubscribeWeChatCardData(): LessonAgendaCardView.EpisodeOtherViewObject<StudentSubscribeWeChat> {
    // The subscription row branches only on isFollowed(). Its icon is fixed, and no background or
    // title colour is passed.
    val messageText: String
    val messageTextColor: Int
    val showMessageTextAlertIcon: Boolean
    // Not followed shows the unfinished tip in Orange_01; followed clears the text and hides it.
    when (isFollowed()) {
        false -> {
            messageText = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_task_unfinished_tip)
            messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Orange_01)
            showMessageTextAlertIcon = true
        }
        else -> {
            messageText = ""
            messageTextColor = ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_07)
            showMessageTextAlertIcon = false
        }
    }

    val iconRes: Int
    val showAlertIcon: Boolean
    // The image is visible in both branches: the finish image when followed, the red arrow when
    // not.
    when (isFollowed()) {
        true -> {
            iconRes = LessonHomeResources.DrawableRes.tutor_icon_lesson_home_finish
            showAlertIcon = true
        }
        else -> {
            iconRes = LessonHomeResources.DrawableRes.tutor_icon_lesson_home_expend_right_red
            showAlertIcon = true
        }
    }

    return LessonAgendaCardView.EpisodeOtherViewObject(
            height = iconSize,
            marginTop = gapSize,
            iconResId = LessonHomeResources.DrawableRes.tutor_icon_lesson_pre_ready_subscribe,
            title = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_task_subscribe_title),
            statusText = messageText,
            statusColorInt = messageTextColor,
            statusVisible = showMessageTextAlertIcon,
            statusImageResId = iconRes,
            statusImageVisible = showAlertIcon,
            data = this
    )
}
