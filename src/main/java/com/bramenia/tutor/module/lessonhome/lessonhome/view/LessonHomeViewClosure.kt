/*
 * Routes agenda clicks for LessonHomeView. A plain click goes straight to the presenter. An enter
 * click walks a chain of checks, and the first check that fails shows a toast and stops. Only an
 * item that passes every check reaches enterEpisode or enterExam. The detail handed to
 * AgendaActionListener is kept apart from the lessonDetail field, and only lessonDetail decides
 * the distribution checks.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import com.bramenia.android.common.util.AssertUtils
import com.bramenia.android.common.util.ColorResources
import com.bramenia.android.common.util.ToastHelper
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem
import com.bramenia.tutor.model.common.episode.agenda.AgendaType
import com.bramenia.tutor.model.common.episode.agenda.JamAgendaPhase
import com.bramenia.tutor.model.common.episode.agenda.JamEnterTips
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.lessonhome.agenda.AgendaActionListener
import com.bramenia.tutor.module.lessonhome.model.LessonDetail

/**
 * Agenda 点击监听 View侧。
 */
private class LessonHomeViewClosure(
        private val owner: LessonHomeView,
        fragment: BaseFragment,
        detail: LessonDetail,
        private val lessonDetail: LessonDetail) : AgendaActionListener(fragment, detail) {

    override fun onAgendaClick(item: AgendaListItem) {
        owner.presenter.openAgenda(item)
    }

    override fun onAgendaEnterClick(item: AgendaListItem) {
        val isDistributed = lessonDetail.isAfterDistributeClass
        when {
            // The checks run in order and return at the first failure, so an episode whose room is
            // closed and whose class is not yet distributed shows only the room-open tip.
            item.type.isEpisodeLike -> {
                owner.eventLogger.log("enterClass")

                // Group items are always refused here, before the room state is even checked.
                if (item.type == AgendaType.MENTOR_EPISODE_GROUP) {
                    ToastHelper.toast(LessonHomeResources.Strings.tutor_enter_class_before_distributed)
                    return
                }

                if (!item.isEpisodeRoomOpened) {
                    ToastHelper.toast(ColorResources.getString(LessonHomeResources.Strings.tutor_class_room_open_tip, item.openMinBeforeStart))
                    return
                }

                if (!isDistributed) {
                    ToastHelper.toast(LessonHomeResources.Strings.tutor_enter_class_before_distributed)
                    return
                }

                // Even after the three toast checks pass, entry happens only when `access$8100`
                // returns true for the owner; otherwise the click does nothing.
                if (LessonHomeView.`access$8100`(owner)) {
                    owner.enterEpisode(item)
                }
            }

            item.type == AgendaType.JAM -> {
                val jamTip = JamEnterTips.fromType(item.jamMode)
                // An enterable exam still needs distribution before entry. If the exam cannot be
                // entered yet, a NEW phase shows the waiting tip with openMinBeforeStart, and any
                // other phase shows the close tip with closeMinAfterStart.
                if (item.canEnterExam()) {
                    if (!isDistributed) {
                        ToastHelper.toast(jamTip.distributed)
                        return
                    } else {
                        owner.presenter.enterExam(item)
                    }
                } else {
                    if (JamAgendaPhase.fromString(item.phase) == JamAgendaPhase.NEW) {
                        ToastHelper.toast(String.format(jamTip.waiting, item.openMinBeforeStart))
                    } else {
                        ToastHelper.toast(String.format(jamTip.close, item.closeMinAfterStart))
                    }
                }

            }

            else -> AssertUtils.check(false, "Agenda type error.")
        }
    }
}
