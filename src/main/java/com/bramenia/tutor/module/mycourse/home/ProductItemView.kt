/*
 * A card view that renders one LessonProductListItem. Assigning productListItem runs bindItem,
 * which calls the title, schedule, teacher, task and live-label binders. Each binder finds its
 * child in the inflated layout by id and overwrites that child's text, visibility or children, so
 * a reused card is fully redrawn for the new item. The task binder and the live-label binder both
 * branch on the coming agenda's phase: IN_LIVE swaps the task line for the in-live badge, and
 * WAIT_LIVE shows the upcoming-live title and time.
 */
package com.bramenia.tutor.module.mycourse.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.legacy.padding.setTopPadding
import com.bramenia.tutor.infra.widget.business.helper.TeacherListRenderer
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.module.lesson.base.TaskLabelFormatter
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCardTask
import com.bramenia.tutor.module.mycourse.MyCourseResources
import com.bramenia.tutor.module.mycourse.model.ComingAgenda
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem

class ProductItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A non-null value rebinds every child view. Assigning null stores null but leaves the last
     * rendered item on screen.
     */
    var productListItem: LessonProductListItem? = null
        set(value) {
            field = value
            value?.let {
                bindItem(it)
            }
        }

    init {
        // The layout is inflated into this view itself, and this must happen before any binder
        // calls findViewById.
        inflate(context, MyCourseResources.LayoutIds.tutor_view_product_list_item, this)
        // This adds 4dp of top padding. Clipping is turned off so that children can draw into the
        // padding and outside their own bounds.
        setTopPadding(ScreenUtils.dpToPx(4.0f))
        clipChildren = false
        clipToPadding = false
    }

    private fun bindItem(item: LessonProductListItem) {
        bindTitle(item)
        bindSchedule(item)
        bindTeachers(item)
        bindTask(item)
        bindLiveLabels(item)
    }

    private fun bindTitle(item: LessonProductListItem) {
        val titleTextView = findViewById<TextView>(MyCourseResources.ViewIds.productItemTitle)
        // The display labels are built as spans in front of the title, so both end up in one text
        // on a single TextView.
        titleTextView.text = SpannableBuilder
                .create()
                .append(
                    DisplayLabel.formatLabels(
                        item.displayLabels,
                        16, 4,
                        3)
                )
                .append(item.title)
                .setBold()
                .text
    }

    private fun bindSchedule(item: LessonProductListItem) {
        val scheduleTextView = findViewById<TextView>(MyCourseResources.ViewIds.productItemSchedule)
        // A single lesson gets one combined span. Multiple and systemic lessons format each
        // endpoint separately. Any other category sets an empty string, which clears text left
        // from a previous item.
        val time = when (item.getLessonCategory()) {
            LessonCategory.single -> formatScheduleRange(item)
            LessonCategory.multiple,
            LessonCategory.systemic -> formatTimeRange(item)
            else -> ""
        }
        scheduleTextView.text = time

    }

    private fun bindTeachers(item: LessonProductListItem) {

        val teacherInfoContainer = findViewById<LinearLayout>(MyCourseResources.ViewIds.teacherInfoContainer)
        // The container is emptied first so a reused card does not keep adding teacher entries on
        // top of the old ones.
        teacherInfoContainer.removeAllViews()
        // With more than two teachers each entry gets a right margin of 0, for example three
        // teachers give 0. With one or two teachers the margin is 40dp.
        val teacherSpacing = if (item.teachers.size > 2) 0 else 40
        TeacherListRenderer.addTeachers(
            teacherInfoContainer,
            item.teachers,
            item.isTeamSale(),
            rightMarginDp = teacherSpacing
        )
    }


    private fun bindTask(item: LessonProductListItem) {
        val taskDescTextView = findViewById<TextView>(MyCourseResources.ViewIds.taskDescTextView)
        // While the lesson is live, the task line is hidden, and bindLiveLabels shows the in-live
        // badge instead.
        if (item.comingAgenda?.getPhase() == ComingAgenda.Phase.IN_LIVE) {
            taskDescTextView.visibility = View.GONE
        } else {
            taskDescTextView.visibility = View.VISIBLE
            // An unfinished task with no item descriptions shows the tasks-done string. An
            // unfinished task with descriptions gets labels laid out with taskWidth and
            // taskSpacing. Any other status, or no task, falls back to statusDesc, which may be
            // null and then clears the text.
            taskDescTextView.text = if (item.task?.getStatus() == LessonAgendaCardTask.Status.UNFINISHED) {
                if (item.task!!.taskItemDescs.isEmpty()) {
                    ResourceUtils.getString(MyCourseResources.StringIds.tutor_my_course_tasks_done)
                } else {
                    TaskLabelFormatter.buildLabels(
                        taskDescTextView,
                        item.task!!.taskItemDescs,
                        taskWidth,
                        taskSpacing
                    )
                }
            } else {
                (item.task?.statusDesc)
            }
        }
    }

    private fun bindLiveLabels(item: LessonProductListItem) {
        // 直播中
        val lessonInLiveLabel = findViewById<LinearLayout>(MyCourseResources.ViewIds.lessonInLiveLabel)
        // Only the IN_LIVE phase shows the badge, filled with the agenda's desc.
        if (item.comingAgenda?.getPhase() == ComingAgenda.Phase.IN_LIVE) {
            findViewById<TextView>(MyCourseResources.ViewIds.lessonInLiveLabelDesc).text = item.comingAgenda!!.desc
            lessonInLiveLabel.visibility = View.VISIBLE
        } else {
            lessonInLiveLabel.visibility = View.GONE
        }

        // 即将直播
        findViewById<TextView>(MyCourseResources.ViewIds.liveTitleTextView).apply {

            // WAIT_LIVE shows both the title (desc) and the line below it (timeDesc). Every other
            // phase hides both.
            if (item.comingAgenda?.getPhase() == ComingAgenda.Phase.WAIT_LIVE) {
                text = item.comingAgenda!!.desc
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        findViewById<TextView>(MyCourseResources.ViewIds.liveDescTextView).apply {
            if (item.comingAgenda?.getPhase() == ComingAgenda.Phase.WAIT_LIVE) {
                text = item.comingAgenda!!.timeDesc
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }


    private fun formatScheduleRange(item: LessonProductListItem): String {
        val formationString = StringBuilder()

        // The choice between a time span and a date/month span depends only on the start time. The
        // end time does not affect which formatter is used.
        if (TimeUtils.isSameDay(item.startTime)) {
            formationString.append(TimeUtils.formatTimeSpan(item.startTime, item.endTime))
        } else {
            formationString.append(TimeUtils.formatDateMonthSpan(item.startTime, item.endTime))
        }

        return formationString.toString()

    }

    /**
     * Each endpoint is checked on its own, so one side can come out as a date and the other as a
     * date with month before they are joined with a hyphen.
     */
    private fun formatTimeRange(item: LessonProductListItem): CharSequence {
        val startTime = formatTime(item.startTime)
        val endTime = formatTime(item.endTime)
        return "$startTime-$endTime"
    }

    private fun formatTime(time: Long): String {
        return if (TimeUtils.isSameDay(time)) {
            TimeUtils.formatDate(time)
        } else {
            TimeUtils.formatDateMonth(time)
        }
    }
    companion object {
        /**
         * 60dp and 6dp are converted to pixels once, using the application's display density. At
         * density 3.0 they become 180px and 18px.
         */
        private val taskWidth = (60 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        private val taskSpacing = (6 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()

    }
}
