/*
 * Renders one dated schedule block of a lesson outline: a 1-based ordinal, a title built from the
 * date and total class time, and one OutlineAgendaItemView per agenda. Assigning
 * outlineScheduleItem rebuilds the whole agenda list each time, passing the forDownload mode and
 * both click callbacks down to every row.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bramenia.android.common.util.DensityUtils
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.lessonhome.data.OutlineScheduleItem

import kotlinx.android.synthetic.main.tutor_adapter_lesson_outline_schedule_item.view.*

class OutlineScheduleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val forDownload: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        FrameLayout.inflate(context, R.layout.tutor_adapter_lesson_outline_schedule_item, this)
        // Only the top padding is replaced, by 8dp; the existing left, right and bottom padding
        // are kept.
        setPadding(paddingLeft, DensityUtils.dp2px(8f), paddingRight, paddingBottom)
        clipChildren = false
        clipToPadding = false
    }

    var outlineScheduleItem: OutlineScheduleItem? = null
        set(value) {
            field = value
            value?.let { scheduleItem ->
                outlineOrdinal.text = (scheduleItem.ordinal + 1).toString()
                // Example: 90 total minutes gives 1 hour and 30 minutes, producing "共1小时30分钟课"; 60
                // gives "共1小时课", and 0 leaves just "共课".
                val totalHours = scheduleItem.totalMinutes / 60
                val minutes = scheduleItem.totalMinutes % 60
                var totalTime = "共"
                if (totalHours > 0) {
                    totalTime = totalTime + totalHours.toString() + "小时"
                }
                if (minutes > 0) {
                    totalTime = totalTime + minutes.toString() + "分钟"
                }
                totalTime += "课"
                outlineScheduleTitle.text = "${scheduleItem.dateStr} $totalTime"
                updateAgendas(scheduleItem)
            }
        }

    var onAgendaItemClickListener: ((AgendaListItem) -> Unit)? = null
    var onEnterRoomClickListener: (View.(AgendaListItem) -> Unit)? = null

    private fun updateAgendas(scheduleItem: OutlineScheduleItem) {
        outlineAgendaContainer.apply {
            // Clearing the container first keeps rows from piling up when the same view is
            // rebound, and every bind creates fresh row views.
            removeAllViews()
            scheduleItem.agendaList.forEach { agenda ->
                addView(
                    OutlineAgendaItemView(context, forDownload = forDownload).apply {
                        agendaItem = agenda
                        // A tap on the row body goes to onAgendaItemClickListener, while the row's
                        // enter-room button reports separately through onEnterRoomClickListener.
                        setOnClickListener {
                            onAgendaItemClickListener?.invoke(agenda)
                        }
                        // The listener is copied at bind time, so changing this view's
                        // onEnterRoomClickListener later affects the rows only after the next
                        // assignment of outlineScheduleItem.
                        onEnterRoomClickListener = this@OutlineScheduleView.onEnterRoomClickListener
                    }
                )
            }
        }
    }
}
