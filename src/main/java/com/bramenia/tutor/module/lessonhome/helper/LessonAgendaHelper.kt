/*
 * Turns day-grouped agenda cards into the flat row list of the lesson home screen, and works out
 * which row to scroll to and which cards start expanded. buildAgendaCard drives it: on a tab
 * reload it first runs locateActiveDay and locateCardPosition, which store positions in fields,
 * then buildAgendaItems reads those fields to mark past, emphasized and selected rows. Positions
 * count one row per day header followed by that day's cards, leaving out the two pre-ready rows;
 * computeScrollOffset adds those back. Fold states persist in foldStates across calls, so a toggle
 * wins over any default computed later.
 */
package com.bramenia.tutor.module.lessonhome.helper

import android.text.format.DateUtils
import android.view.View
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.JamAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard
import com.bramenia.tutor.module.lesson.base.model.PreLessonReady
import com.bramenia.tutor.module.lesson.base.model.StageExam
import com.bramenia.tutor.module.lessonhome.LessonHomeListParams
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem
import com.bramenia.tutor.module.lessonhome.view.LessonAgendaCardView
import com.bramenia.tutor.module.lessonhome.view.LessonPreReadyCardView
import com.bramenia.tutor.module.lessonhome.view.buildLessonAgendaCardVo
import com.bramenia.tutor.module.lessonhome.view.toHeaderViewObject
import com.bramenia.tutor.module.lessonhome.view.toLessonPreReadyCardData
import com.bramenia.tutor.module.lessonhome.view.toViewObject

class LessonAgendaHelper : LessonCardFactory {

    /**
     * Keyed by card agendaId, or by -101 for the pre-ready card; a value is fixed on first lookup
     * and changes only through a toggle.
     */
    private var foldStates: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Row to scroll to, in the header-plus-cards numbering; -1 means none found.
     */
    private var scrollPosition = -1
    /**
     * 以小时为维度，正在上或即将要上的课
     */
    private var activeCardPosition = -1
    /**
     * 以天为维度，当前最新一天的课
     */
    private var activeDayIndex = -1
    /**
     * Set by buildAgendaItems when the last day's latest card end time is already past;
     * findAgendaCardView reads it later.
     */
    private var allCardsPast = false

    override fun buildAgendaCard(agendaCardByDays: List<AgendaCardByDay>,
                                 preLessonReady: PreLessonReady?,
                                 reportBtnVisible: Boolean,
                                 lessonId: Int,
                                 filterCoach: Boolean,
                                 clickReloadTab: Boolean): LessonHomeListParams {
        // Positions are recomputed only on a tab reload; otherwise the stored ones are reused.
        if (clickReloadTab) {
            locateActiveDay(agendaCardByDays)
            locateCardPosition(agendaCardByDays, lessonId)
        }
        val itemList = buildAgendaItems(agendaCardByDays, preLessonReady, lessonId, filterCoach)
        return LessonHomeListParams(itemList, reportBtnVisible, computeScrollOffset(preLessonReady == null), getHeaderPadding())
    }

    /**
     * Returns the milliseconds until the first not-started episode or jam item opens, or -1 if
     * none opens in the future.
     */
    override fun getAgendaDuration(agendaCardByDays: List<AgendaCardByDay>): Long {
        for (dayModel in agendaCardByDays){
            for (task in dayModel.agendaCards) {
                for (agendaCardModel in task.agendaCardItems) {
                    // Started or finished items are skipped; other item types get an open time of
                    // 0, so their difference is negative and they are skipped too.
                    if (agendaCardModel is EpisodeAgendaCard && agendaCardModel.getStatus() != EpisodeAgendaCard.Status.NOT_STARTED) continue
                    if (agendaCardModel is JamAgendaCard && agendaCardModel.getStatus() != JamAgendaCard.Status.NOT_STARTED) continue
                    val openTime = when (agendaCardModel) {
                        is EpisodeAgendaCard -> agendaCardModel.openTime
                        is JamAgendaCard -> agendaCardModel.openTime
                        else -> 0L
                    }
                    val duraTime = openTime - TimeUtils.currentTimeMillis()
                    if (duraTime > 0) return duraTime
                }
            }
        }
        return -1L
    }

    /**
     * Flips the fold state shared with buildPreReadyItems under -101 and passes the new value as
     * isFinished.
     */
    override fun buildPreReadyCard(preLessonReady: PreLessonReady, pos: Int): LessonPreReadyCardView.LessonPreReadyCardViewObject {
        return preLessonReady.toLessonPreReadyCardData(
                isFinished = getOrToggleFold(-101, true, false),
                preReadyTaskCount = pos
        )
    }

    override fun findAgendaCardView(agendaCardByDays: List<AgendaCardByDay>,
                                    agendaId: Int,
                                    pos: Int,
                                    lessonId: Int,
                                    clickReloadTab: Boolean): LessonAgendaCardView.LessonAgendaCardViewObject? {
        // The toggle happens before the lookup, so the state flips even when no card matches
        // agendaId.
        val reverseFoldState = getOrToggleFold(agendaId, true, false)
        RouteBuilder.create()
                .put("lessonId", lessonId)
                .openUrl(if (reverseFoldState) "/click/lessonHomePage/viewCard" else  "/click/lessonHomePage/foldCard")

        agendaCardByDays.apply {
            forEachIndexed { index, agendaCard ->
                agendaCard.agendaCards.forEach {
                    if (it.agendaId == agendaId) {
                        // pos and activeDayIndex use the same numbering, so a card before the
                        // active day's header counts as past.
                        val isPast = allCardsPast || pos < activeDayIndex
                        // True for every day except the last, so the left line is hidden only on
                        // the last day's cards.
                        val isLastDay = index < agendaCardByDays.size - 1
                        return it.buildLessonAgendaCardVo(
                                pos = pos,
                                leftLineVisibility = if (isLastDay) View.VISIBLE else View.INVISIBLE,
                                leftLineActivated = !isPast,
                                isUnfold = reverseFoldState,
                                isCollapsed = clickReloadTab
                        )
                    }
                }
            }
        }
        // Reached only when no card in any day has this agendaId.
        return null
    }

    /**
     * Sets scrollPosition, and activeCardPosition when agendaId is 0. Each day header takes one
     * row: with two cards on day one, that day's cards sit at 1 and 2, the second header at 3 and
     * its first card at 4.
     */
    fun locateCardPosition(agendaCardByDays: List<AgendaCardByDay>, agendaId: Int) {
        var index = 0
        label@ for (day in agendaCardByDays) {
            index++
            for ((cardIndex, card) in day.agendaCards.withIndex()) {
                var isActive = false
                // A nonzero agendaId scrolls to the card holding an item with that id, whether or
                // not the card is active.
                if (agendaId != 0) {
                    card.agendaCardItems.indexOfFirst { it.agendaId == agendaId }.takeIf { it >= 0 }?.let {
                        isActive = true
                        scrollPosition = cardIndex + index
                    }
                }

                if (!isActive) {
                    if (findActiveCardIndex(card) < 0) continue
                    if (agendaId == 0) {
                        // Example: the first card of day one gives offset 0, so scrollPosition is
                        // 1; the first card of day two at position 4 gives offset -2, so 2; a
                        // later card gives -1.
                        val offset = if (index == 1 && cardIndex == 0) 0 else if (index > 1 && cardIndex == 0) -2 else -1
                        activeCardPosition = cardIndex + index
                        scrollPosition = activeCardPosition + offset
                    }
                }
                // 只看当天第一张进行中的卡片
                break
            }
            // scrollPosition is not reset here, so a value left from an earlier call also stops
            // the search.
            if (scrollPosition >= 0) break@label
            index += day.agendaCards.size
        }
        //上一次上课时间过去7天内，才需要收缩位置
        if (agendaId == 0 && activeDayIndex < 0) {
            val lastTime: Long = agendaCardByDays.lastOrNull()?.agendaCards?.maxByOrNull { it.endTime }?.endTime ?: 0
            if (lastTime < TimeUtils.currentTimeMillis()) {
                // Ended lessons at most 7 calendar days ago give -1, no scroll; older ones give 0.
                scrollPosition = if ((TimeUtils.getDayStart(TimeUtils.currentTimeMillis()) - TimeUtils.getDayStart(lastTime)) / DateUtils.DAY_IN_MILLIS <= 7) -1 else 0
            }
        }
    }

    /**
     * Stores the header row of the first day that has a card with an unfinished item; once set it
     * is never overwritten.
     */
    private fun locateActiveDay(agendaCardList: List<AgendaCardByDay>) {
        var index = 0
        label@ for (day in agendaCardList) {
            for (i in 0 until day.agendaCards.size) {
                val card = day.agendaCards[i]
                if (findActiveCardIndex(card) < 0) continue
                if (activeDayIndex < 0) activeDayIndex = index
                break@label
            }
            // Skips the day's cards plus its header, so index always lands on a header row.
            index += day.agendaCards.size + 1
        }
    }

    /**
     * Returns the index of the first item not yet ended, or -1; a stage review card with a pending
     * exam returns 0 even if all its items ended.
     */
    private fun findActiveCardIndex(card: LessonAgendaCard): Int {
        var cur = -1
        loop@ for ((index, agenda) in card.agendaCardItems.withIndex()) {
            if (agenda.endTime > TimeUtils.currentTimeMillis()) {
                cur = index
                break@loop
            }
        }
        if (card.isStageReview) {
            card.stageExam?.let {
                if (isStageExamPending(it)) {
                    cur = 0
                }
            }
        }
        return cur
    }

    private fun isStageExamPending(exam: StageExam): Boolean {
        return exam.stageExamStatus == StageExam.Status.UNOPENNED
                || exam.stageExamStatus == StageExam.Status.UNFINISHED
    }

    fun buildAgendaItems(agendaCardByDays: List<AgendaCardByDay>,
                         preLessonReadyModel: PreLessonReady?,
                         agendaId: Int,
                         filterCoach: Boolean): MutableList<LessonHomeItem> {
        val cardItemList = mutableListOf<LessonHomeItem>()
        // Latest end time among the last day's cards; 0 when the list or that day is empty, which
        // makes every card past.
        val preLessonTime: Long = agendaCardByDays.lastOrNull()?.agendaCards?.maxByOrNull { it.endTime }?.endTime ?: 0
        allCardsPast = preLessonTime < TimeUtils.currentTimeMillis()//上一次课程已结束
        if (preLessonReadyModel != null) {
            val beginLessonTime: Long = agendaCardByDays.firstOrNull()?.agendaCards?.firstOrNull()?.startTime ?: 0L
            // Adds a header row and a card row before the days.
            cardItemList += buildPreReadyItems(beginLessonTime, preLessonReadyModel)
        }
        // Counts rows without the pre-ready rows, matching activeDayIndex and activeCardPosition.
        var position = 0
        agendaCardByDays.forEachIndexed { pos, agendaCardByDay ->
            cardItemList.add(agendaCardByDay.toViewObject(
                    hasExtra = !(allCardsPast || position < this.activeDayIndex),
                    isEmphasized = position == this.activeDayIndex,
                    isFirstInDay = pos == 0, isLastInDay = pos == agendaCardByDays.size - 1))
            position++
            agendaCardByDay.agendaCards.forEach { agendaCard ->
                val checked = isCardSelected(agendaId,
                        allCardsPast,
                        activeCardPosition,
                        position,
                        agendaCard)
                // checked is only the default for a card not yet in foldStates; a stored state is
                // kept.
                val foldState = getOrToggleFold(agendaCard.agendaId, false, checked)
                val isPast = allCardsPast || position < activeDayIndex
                val isLastDay = pos < agendaCardByDays.size - 1
                cardItemList.add(agendaCard.buildLessonAgendaCardVo(
                        pos = position,
                        leftLineVisibility = if (isLastDay) View.VISIBLE else View.INVISIBLE,
                        leftLineActivated = !isPast,
                        isUnfold = foldState,
                        isCollapsed = filterCoach))
                position++
            }
        }
        return cardItemList
    }

    /**
     * A nonzero lessonId selects only the matching card. Otherwise, while some lesson is still
     * ahead, stage reviews are selected when their exam is pending and other cards when at or
     * after the active card; with activeCardPosition at -1 every non-review card qualifies.
     */
    private fun isCardSelected(lessonId: Int,
                               allCardsPast: Boolean,
                               activeCardPosition: Int,
                               position: Int,
                               agendaCard: LessonAgendaCard): Boolean {
        if (lessonId != 0) {
            return lessonId == agendaCard.agendaId
        } else if (!allCardsPast) {
            return if (agendaCard.isStageReview) {
                agendaCard.stageExam?.let { isStageExamPending(it) } ?: false
            } else {
                position >= activeCardPosition
            }
        }
        return false
    }

    private fun computeScrollOffset(isPreReadyHidden: Boolean): Int {
        // Example: scrollPosition 4 with pre-ready rows shown becomes 6; values of 1 or less stay
        // unshifted.
        return if (scrollPosition > 1) {
            scrollPosition + getFoldPadding(isPreReadyHidden)
        } else {
            scrollPosition
        }
    }

    private fun buildPreReadyItems(beginLessonTime: Long, preLessonReadyModel: PreLessonReady): MutableList<LessonHomeItem> {
        val itemViewType = -101
        val cardItemList = mutableListOf<LessonHomeItem>()
        //第一节课是否在明天之前开始
        val preDay = beginLessonTime < TimeUtils.getDayStart(TimeUtils.currentTimeMillis()) + DateUtils.DAY_IN_MILLIS
        var fold = preDay || preLessonReadyModel.taskCompleted()
        // The card defaults to expanded only when the lesson starts tomorrow or later and the
        // tasks are unfinished.
        fold = getOrToggleFold(viewType = itemViewType, toggle = false, defFold = !fold)
        cardItemList.add(preLessonReadyModel.toHeaderViewObject(!preDay))
        val buildViewObject = preLessonReadyModel.toLessonPreReadyCardData(fold, 0)
        cardItemList.add(buildViewObject)
        return cardItemList
    }

    /**
     * getOrPut stores defFold on first lookup; toggle then flips and saves the value.
     */
    private fun getOrToggleFold(viewType: Int, toggle: Boolean, defFold: Boolean): Boolean {
        var curFold = foldStates.getOrPut(viewType, { defFold })
        if (toggle) {
            curFold = !curFold
            foldStates[viewType] = curFold
        }
        return curFold
    }

    private fun getHeaderPadding(): Int {
        //Header布局的总内边距
        val headerTopPadding: Int = (20 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        val headerBottomPadding: Int = (8 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // The top padding is added only when scrolling to row 1, the first card of day one.
        return headerBottomPadding + if (scrollPosition == 1) headerTopPadding else 0
    }

    private fun getFoldPadding(isPreReadyHidden: Boolean): Int {
        // The two pre-ready rows shift every row after them.
        return if (isPreReadyHidden) 0 else 2
    }
}
