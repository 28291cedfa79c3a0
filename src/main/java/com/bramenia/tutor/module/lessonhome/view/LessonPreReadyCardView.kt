/*
 * Shows a collapsible card of pre-lesson tasks on the lesson home list, with a header, a row of
 * task labels and up to four task rows. bind applies a LessonPreReadyCardViewObject to the
 * inflated layout, empties the row container and refills it through renderTasks, then reports the
 * card's height after layout. Row clicks pass the task's data to a TaskClickListener. The header
 * click only calls onUnfoldClick, so the caller has to bind again with a new view object to fold
 * or unfold the card.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.lesson.base.TaskLabelFormatter
import com.bramenia.tutor.module.lesson.base.model.PreLessonReady
import com.bramenia.tutor.module.lesson.base.model.QQGroupInfo
import com.bramenia.tutor.module.lesson.base.model.StudentAssessment
import com.bramenia.tutor.module.lesson.base.model.StudentSubscribeWeChat
import com.bramenia.tutor.module.lesson.base.model.TaskItemDesc
import com.bramenia.tutor.module.lesson.base.model.TeacherWeiXinInfo
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem

class LessonPreReadyCardView(context: Context) : ConstraintLayout(context) {

    init {
        // Inflating once here attaches the layout's children to this view, which is what lets
        // every findViewById in bind and renderTasks find them.
        inflate(context, LessonHomeResources.layout.tutor_lesson_home_lesson_pre_ready_card, this)
    }

    /**
     * Can be called again on the same view. The rows are rebuilt each time, and they are added
     * even when isUnfold is false, because only the container's visibility hides them.
     */
    fun bind(lessonId: Int, viewObject: LessonPreReadyCardViewObject, taskClickListener: TaskClickListener?, onHeightChangedListener: (Int) -> Unit, onUnfoldClick: () -> Unit) {
        findViewById<ImageView>(LessonHomeResources.id.unfoldButton).setImageResource(viewObject.unfoldButtonImageResId)
        findViewById<TextView>(LessonHomeResources.id.taskDescTextView).visibility = if (viewObject.taskVisible) View.VISIBLE else View.GONE
        // A null taskLabels list is turned into an empty list before it reaches the formatter,
        // together with the pixel sizes from the companion object.
        findViewById<TextView>(LessonHomeResources.id.taskDescTextView).text = TaskLabelFormatter.buildLabels(
            findViewById<TextView>(LessonHomeResources.id.taskDescTextView), viewObject.taskLabels ?: listOf(),
            labelWidthPx, labelSpacingPx)
        findViewById<LinearLayout>(LessonHomeResources.id.episodeItemContainer).visibility = if (viewObject.isUnfold) View.VISIBLE else View.GONE
        // renderTasks only appends rows, so without this clear, binding twice would show every
        // task row twice.
        findViewById<LinearLayout>(LessonHomeResources.id.episodeItemContainer).removeAllViews()
        renderTasks(viewObject, taskClickListener, lessonId)
        // The height is read on a later main-thread turn, so the visibility changes above have a
        // chance to be laid out before the listener gets the value.
        post {
            onHeightChangedListener.invoke(height)
        }
        // Each bind replaces the previous click listener, so only the latest onUnfoldClick is
        // called.
        findViewById<ConstraintLayout>(LessonHomeResources.id.headerContainer).setOnClickListener { onUnfoldClick.invoke() }
    }

    /**
     * Adds rows in a fixed order: WeChat, QQ group, assessment, then WeChat subscription. Null
     * tasks are skipped, so the card holds zero to four rows. The tracking call runs for each
     * added row on every bind, not on click.
     */
    private fun renderTasks(data: LessonPreReadyCardViewObject, taskClickListener: TaskClickListener?, lessonId: Int) {
        data.weixinTask?.let { task ->
            createOtherItemView(this, task).apply {
                // With a null taskClickListener the row is still clickable, but the click does
                // nothing.
                setOnClickListener { taskClickListener?.onWeixinClick(task.data) }
                // Inside apply, this is the row view, so the qualified this is needed to reach the
                // card's container.
                this@LessonPreReadyCardView.findViewById<LinearLayout>(LessonHomeResources.id.episodeItemContainer).addView(this)
            }
            trackClickEvent(lessonId, task.data.status.statusIndex, "/event/lessonHomePage/addWeChat")
        }

        data.qqTask?.let { task ->
            createOtherItemView(this, task).apply {
                setOnClickListener { taskClickListener?.onQQGroupClick(task.data) }
                this@LessonPreReadyCardView.findViewById<LinearLayout>(LessonHomeResources.id.episodeItemContainer).addView(this)
            }
            trackClickEvent(lessonId, task.data.status.statusIndex, "/event/lessonHomePage/addClassQQ")
        }

        data.assessmentTask?.let { task ->
            createOtherItemView(this, task).apply {
                setOnClickListener { taskClickListener?.onAssessmentClick(task.data) }
                this@LessonPreReadyCardView.findViewById<LinearLayout>(LessonHomeResources.id.episodeItemContainer).addView(this)
            }
            trackClickEvent(lessonId, task.data.status.statusIndex, "/event/lessonHomePage/assessmentView")
        }

        data.subscribeWeChatTask?.let { task ->
            createOtherItemView(this, task).apply {
                setOnClickListener { taskClickListener?.onSubscribeWeChatClick(task.data) }
                this@LessonPreReadyCardView.findViewById<LinearLayout>(LessonHomeResources.id.episodeItemContainer).addView(this)
            }
            trackClickEvent(lessonId, task.data.status.statusIndex, "/event/lessonHomePage/wechatOfficialAccount")
        }
    }

    /**
     * Implements LessonHomeItem so the card's state can be an entry in the lesson home list. Each
     * nullable task decides whether its row is rendered.
     */
    data class LessonPreReadyCardViewObject(
        val isUnfold: Boolean,
        val unfoldButtonImageResId: Int,
        val taskVisible: Boolean,
        val taskLabels: List<TaskItemDesc>?,

        val weixinTask: LessonAgendaCardView.EpisodeOtherViewObject<TeacherWeiXinInfo>?,
        val qqTask: LessonAgendaCardView.EpisodeOtherViewObject<QQGroupInfo>?,
        val assessmentTask: LessonAgendaCardView.EpisodeOtherViewObject<StudentAssessment>?,
        val subscribeWeChatTask: LessonAgendaCardView.EpisodeOtherViewObject<StudentSubscribeWeChat>?,

        val position: Int,
        val data: PreLessonReady,
        ) : LessonHomeItem

    /**
     * Has one callback for each task kind, and each gets the data payload of the row that was
     * clicked.
     */
    interface TaskClickListener {
        fun onWeixinClick(item: TeacherWeiXinInfo)
        fun onQQGroupClick(item: QQGroupInfo)
        fun onAssessmentClick(item: StudentAssessment)
        fun onSubscribeWeChatClick(item: StudentSubscribeWeChat)
    }

    // Logs the task's current status for the lesson when the task item is rendered
    private fun trackClickEvent(lessonId: Int, status: Int, url: String) {
        // The status value is the task's statusIndex, sent along with the lesson id to the given
        // route.
        RouteBuilder.create().put("lessonId", lessonId).put("status", status).openUrl(url)
    }

    /**
     * Evaluated once from the application's display density. For example, a density of 2.625 gives
     * 262 px and 10 px, because toInt truncates the fractions.
     */
    companion object {
        // Sizes in pixels passed to the task label formatter (100dp and 4dp)
        private val labelWidthPx = (100 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        private val labelSpacingPx = (4 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
    }
}
