/*
 * Lays out a month of daily schedules as a grid of rows inside this vertical LinearLayout.
 * bindSchedules works out the weekday column of the first schedule, picks five or six rows, and
 * fills each row with seven equal-width slots through addCell. Slots before the first schedule or
 * past the last get a blank View. Slots with a schedule get a DailyCellView, which is bound
 * through onBindDailyCellView, wired to onDailyCellClick and kept in cells so findCell can search
 * it later.
 */
package com.bramenia.tutor.infra.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.TimeUtils
import java.util.Calendar

class MonthlyScheduleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Row heights are dp values converted to pixels with the screen density: 5 rows × 43 dp =
         * 215 dp and 6 rows × 36 dp = 216 dp, so neither grid is taller than maxHeight.
         */
        private val fiveRowCellHeight: Int = (ApplicationHelper.getInstance().resources.displayMetrics.density * 43).toInt()
        private val sixRowCellHeight: Int = (ApplicationHelper.getInstance().resources.displayMetrics.density * 36).toInt()
        val maxHeight: Int = (ApplicationHelper.getInstance().resources.displayMetrics.density * 216).toInt()
    }

    private val cells = mutableListOf<DailyCellView>()

    /**
     * Called once per real cell inside bindSchedules, so it must be set before binding to have any
     * effect.
     */
    var onBindDailyCellView: ((dailyCellView: DailyCellView, dailySchedule: BaseDailySchedule) -> Unit)? = null

    var onDailyCellClick: ((dailyCellView: DailyCellView) -> Unit)? = null

    init {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * One listener is shared by every cell; views that are not DailyCellView are ignored.
     */
    private val cellClickListener = OnClickListener { view ->
        (view as? DailyCellView)?.let { onDailyCellClick?.invoke(it) }
    }

    fun bindSchedules(schedules: List<BaseDailySchedule>) {
        // Column of the first schedule in a week that starts on Monday
        val firstDayOfWeek = schedules.firstOrNull()?.let {
            Calendar.getInstance(TimeUtils.TIME_ZONE).apply {
                timeInMillis = it.startDate
            }.get(Calendar.DAY_OF_WEEK).let { if (it == Calendar.SUNDAY) 6 else it - 2 }
        } ?: 0
        // Five rows hold 35 slots. A month starting Wednesday (column 2) with 31 days needs 33
        // slots and gets 5 rows; one starting Saturday (column 5) needs 36 slots and gets 6 rows.
        val (rowCount, cellHeight) = if (firstDayOfWeek + schedules.size <= 35) {
            5 to fiveRowCellHeight
        } else {
            6 to sixRowCellHeight
        }
        repeat(rowCount) { row ->
            val rowLayout = LinearLayout(context)
            repeat(7) { column ->
                addCell(row, column, firstDayOfWeek, schedules, rowLayout)
            }
            addView(rowLayout, LayoutParams(LayoutParams.MATCH_PARENT, cellHeight))
        }
    }

    private fun addCell(row: Int, column: Int, firstDayOfWeek: Int, schedules: List<BaseDailySchedule>, rowLayout: LinearLayout) {
        // The slot index is shifted by the first-day column. With offset 2, row 0 column 1 gives
        // index -1, so getOrNull returns null and a blank View fills the slot.
        val cellView = schedules.getOrNull(row * 7 + column - firstDayOfWeek)?.let { schedule ->
            DailyCellView(context).apply {
                dailySchedule = schedule
                onBindDailyCellView?.invoke(this, schedule)
                setOnClickListener(cellClickListener)
            }
        } ?: View(context)
        // Zero width with weight 1 splits each row evenly into seven columns.
        rowLayout.addView(cellView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        if (cellView is DailyCellView) {
            cells += cellView
        }
    }

    fun findCell(predicate: (DailyCellView) -> Boolean): DailyCellView? = cells.firstOrNull(predicate)
}
