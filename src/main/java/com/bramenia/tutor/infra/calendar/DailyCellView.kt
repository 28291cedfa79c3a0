/*
 * Draws one day of a month page: the day number, a separate text colour for today, an indicator
 * when the day has schedules, and a selected background. Assigning dailySchedule rebinds the view
 * and restores the highlight from the schedule's isSelected flag, so the selection survives cell
 * reuse. setHighlight writes that flag back, which keeps the model and the view in step.
 */
package com.bramenia.tutor.infra.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils

import java.util.Calendar

import kotlinx.android.synthetic.main.tutor_calendar_view_daily_cell.view.*

class DailyCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Only a non-null value rebinds; setting null leaves the previous day shown.
    var dailySchedule: BaseDailySchedule? = null
        set(value) {
            field = value
            value?.run { bindSchedule(value) }
        }

    private var highlighted = false

    init {
        View.inflate(getContext(), R.layout.tutor_calendar_view_daily_cell, this)
    }

    fun setHighlight(highlighted: Boolean) {
        this.highlighted = highlighted
        dailySchedule?.isSelected = highlighted
        selectedBackground.visibility = if (highlighted) View.VISIBLE else View.INVISIBLE
        numberOfDay.isSelected = highlighted
        scheduleIndicator.isSelected = highlighted
    }

    private fun bindSchedule(dailySchedule: BaseDailySchedule) {
        // The day of month is computed in TimeUtils.timeZone instead of the device default zone.
        Calendar.getInstance(TimeUtils.timeZone).apply {
            timeInMillis = dailySchedule.startDate
            numberOfDay.text = "${get(Calendar.DAY_OF_MONTH)}"
            numberOfDay.setTextColor(ResourceUtils.getColorStateList(if (TimeUtils.isToday(dailySchedule.startDate)) R.color.tutor_selector_c015_selected_white else R.color.tutor_selector_c001_selected_white))
        }
        scheduleIndicator.visibility = if (dailySchedule.hasSchedule()) View.VISIBLE else View.INVISIBLE

        // Restores the highlight from the model and writes the same isSelected value back.
        setHighlight(dailySchedule.isSelected)
    }

    fun setIndicatorColor(color: Int) {
        scheduleIndicator.indicatorColor = color
    }
}
