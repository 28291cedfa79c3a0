/*
 * Pages a ViewPager through months, one MonthlyScheduleView per entry, each entry being a list of
 * BaseDailySchedule. Pages are bound with the two cell callbacks only when instantiated, and they
 * are tracked by position in monthViews until destroyed. Helper methods map today's date or a
 * schedule back to a page index by comparing startDate values.
 */
package com.bramenia.tutor.infra.calendar

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bramenia.android.common.util.TimeUtils
import java.util.Calendar

internal class CalendarAdapter : PagerAdapter() {
    /**
     * Holds only live pages keyed by position; destroyItem removes them.
     */
    val monthViews = SparseArray<MonthlyScheduleView>()
    var months = listOf<List<BaseDailySchedule>>()

    var onBindDailyCellView: ((DailyCellView, BaseDailySchedule) -> Unit)? = null
    var onDailyCellClick: ((DailyCellView) -> Unit)? = null

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun getCount(): Int {
        return months.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        // An out-of-range position still gets an empty view that is added and tracked.
        return MonthlyScheduleView(context).also { view ->
            months.getOrNull(position)?.let { schedules ->
                view.onBindDailyCellView = onBindDailyCellView
                view.onDailyCellClick = onDailyCellClick
                view.bindSchedules(schedules)
            }
            container.addView(view)
            monthViews.put(position, view)
        }
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so new months or callbacks
        // reach pages already shown.
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as? View?)
        monthViews.remove(position)
    }

    /**
     * Formats the first schedule's startDate; a missing or empty month, or a null from
     * TimeUtils.formatTime, gives "".
     */
    fun formatRowDate(row: Int, format: String): String {
        return months.getOrNull(row)?.firstOrNull()?.let {
            TimeUtils.formatTime(it.startDate, format) ?: ""
        } ?: ""
    }

    /**
     * Returns the first page whose first startDate has today's year and month in
     * TimeUtils.TIME_ZONE, else -1. For example, a page starting March 1 matches any day in March
     * of that year.
     */
    fun findCurrentMonthIndex(): Int {
        val today = Calendar.getInstance(TimeUtils.TIME_ZONE)
        val itemDate = Calendar.getInstance(TimeUtils.TIME_ZONE)
        months.forEachIndexed { index, monthSchedules ->
            val start = monthSchedules.firstOrNull()
            if (start != null) {
                itemDate.timeInMillis = start.startDate
                if (today.get(Calendar.YEAR) == itemDate.get(Calendar.YEAR) && today.get(Calendar.MONTH) == itemDate.get(Calendar.MONTH)) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Inclusive range on startDate only, from a page's first entry to its last; the first match
     * wins. A schedule starting after the last entry's startDate misses, and empty months are
     * skipped, giving -1 if none match.
     */
    fun findRowIndex(schedule: BaseDailySchedule): Int {
        months.forEachIndexed { index, week ->
            val start = week.firstOrNull()
            val end = week.lastOrNull()
            if (start != null && end != null) {
                if (schedule.startDate >= start.startDate && schedule.startDate <= end.startDate) {
                    return index
                }
            }
        }
        return -1
    }
}
