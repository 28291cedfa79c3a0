/*
 * Shows day schedules as a swipeable pager of month pages, with a title and previous and next
 * buttons that follow the current page. setSchedules groups the schedules by year and month into
 * the adapter. The adapter sends day-cell bind and click events back to this view, which passes
 * them on through the public lambdas. The selected schedule is kept in selectedSchedule and in
 * each schedule's isSelected flag, and the old highlight is cleared before a new one is set.
 * selectToday and selectSchedule move the pager and then click a cell, so they only work after
 * setSchedules has filled the adapter.
 */
package com.bramenia.tutor.infra.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.bramenia.android.common.util.TimeUtils

import kotlinx.android.synthetic.main.tutor_calendar_view_calendar.view.*

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var onBindDailyCellView: ((dailyCellView: DailyCellView, schedule: BaseDailySchedule) -> Unit)? = null

    var onDailyCellClick: ((dailyCellView: DailyCellView) -> Unit)? = null
    private var selectedSchedule: BaseDailySchedule? = null
    var onCalendarCallback: OnCalendarCallback? = null

    // Connects the adapter's bind and click events to this view's private handlers.
    private val adapter: CalendarAdapter by lazy {
        CalendarAdapter().apply {
            onBindDailyCellView = { dailyCellView, dailySchedule -> bindDailyCellView(dailyCellView, dailySchedule) }
            onDailyCellClick = { dailyCellView -> dailyCellClick(dailyCellView) }
        }
    }

    interface OnCalendarCallback {
        fun onPreviousMonthClick()

        fun onNextMonthClick()

        fun onMonthSwipedForward()

        fun onMonthSwipedBack()
    }

    init {
        View.inflate(context, R.layout.tutor_calendar_view_calendar, this)

        calendarPager.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MonthlyScheduleView.maxHeight)
        calendarPager.adapter = adapter
        // Separates user swipes from page changes made in code. draggingByUser is true only from
        // the start of a drag until the pager is idle again, so button clicks and setCurrentItem
        // calls update the header but never fire the swipe callbacks.
        calendarPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> draggingByUser = true
                    ViewPager.SCROLL_STATE_IDLE -> draggingByUser = false
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (draggingByUser) {
                    // Direction is judged against the page selected before. For example, going
                    // from page 3 to page 4 reports a forward swipe.
                    if (position > lastPosition)
                        onCalendarCallback?.onMonthSwipedForward()
                    else if (position < lastPosition)
                        onCalendarCallback?.onMonthSwipedBack()
                }
                lastPosition = position
                updateHeader(position)
            }

            private var lastPosition = 0
            private var draggingByUser = false
        })

        previousMonth.setOnClickListener {
            onCalendarCallback?.onPreviousMonthClick()
            // The callback fires even on the first page, where the pager stays put.
            if (calendarPager.currentItem > 0)
                calendarPager.setCurrentItem(calendarPager.currentItem - 1, true)
        }
        nextMonth.setOnClickListener {
            onCalendarCallback?.onNextMonthClick()
            if (calendarPager.currentItem < adapter.count - 1)
                calendarPager.setCurrentItem(calendarPager.currentItem + 1, true)
        }
    }

    fun setSchedules(schedules: List<BaseDailySchedule>) {
        adapter.apply {
            // Pages follow the order in which each year.month key first appears in the input. For
            // example, two schedules in one month and one in the next give two pages of two and
            // one cells.
            months = schedules.groupBy { TimeUtils.formatDate(it.startDate, "yyyy.M") }.values.toMutableList()
            notifyDataSetChanged()
        }
        // The header is refreshed here because the page count and title may have changed for the
        // current page.
        updateHeader(calendarPager.currentItem)
    }

    // Returns true only when a month page matches now, its view exists, and a cell for today is
    // found. callOnClick sends that cell through dailyCellClick, so the highlight and
    // onDailyCellClick follow.
    fun selectToday(smoothScroll: Boolean): Boolean {
        val monthIndex = adapter.findCurrentMonthIndex()
        if (monthIndex < 0)
            return false
        calendarPager.setCurrentItem(monthIndex, smoothScroll)
        // If the target page view has not been created, no cell is clicked and the method falls
        // through to false.
        adapter.monthViews[monthIndex]?.run {
            return findCell { it.dailySchedule?.let { schedule -> TimeUtils.isToday(schedule.startDate) } ?: false }?.run {
                callOnClick()
                true
            } ?: false
        }
        return false
    }

    fun selectSchedule(schedule: BaseDailySchedule, smoothScroll: Boolean): Boolean {
        // findRowIndex gives the month page that holds the schedule. The cell is then matched by
        // schedule equality.
        val rowIndex = adapter.findRowIndex(schedule)
        if (rowIndex < 0)
            return false
        calendarPager.setCurrentItem(rowIndex, smoothScroll)
        adapter.monthViews[rowIndex]?.run {
            return findCell { it.dailySchedule == schedule }?.run {
                callOnClick()
                true
            } ?: false
        }
        return false
    }

    private fun bindDailyCellView(dailyCellView: DailyCellView, dailySchedule: BaseDailySchedule) {
        onBindDailyCellView?.invoke(dailyCellView, dailySchedule)
    }

    private fun dailyCellClick(dailyCellView: DailyCellView) {
        // The old cell is looked up through its month page. isSelected is reset even when that
        // page view is gone, so a rebound cell will not show the old highlight.
        selectedSchedule?.run {
            val rowIndex = adapter.findRowIndex(this)
            val schedule = this
            adapter.monthViews[rowIndex]?.run { findCell { it.dailySchedule == schedule } }?.setHighlight(false)
            isSelected = false
        }
        dailyCellView.setHighlight(true)
        selectedSchedule = dailyCellView.dailySchedule
        onDailyCellClick?.invoke(dailyCellView)
    }

    private fun updateHeader(rowIndex: Int) {
        // Each button is disabled at its end of the page range. For example, with 3 pages, page 0
        // disables previous and page 2 disables next.
        calendarTitle.text = adapter.formatRowDate(rowIndex, "yyyy年M月")
        previousMonth.isEnabled = rowIndex > 0
        nextMonth.isEnabled = rowIndex < adapter.count - 1
    }
}
