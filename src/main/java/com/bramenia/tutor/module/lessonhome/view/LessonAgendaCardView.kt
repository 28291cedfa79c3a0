/*
 * Renders one lesson agenda card from a prepared view object: a header with title, fold button,
 * left line and in-live label, then a column of episode and task rows, then an optional strip with
 * report and keynote buttons. bind fills the inflated layout in a fixed order: it clears the row
 * container, adds rows in list order, hides the outer connector lines of the first and last rows,
 * and only then appends the bottom strip. After that it reports viewed cards and posts the
 * measured height back to the caller. Row clicks are wrapped in per-row listener objects that
 * forward the row's data to LessonAgendaCardListener. The companion holds sizes converted once
 * from dp to pixels using the app's display density.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper2.inflate
import com.bramenia.android.common.helper2.setVisible
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.lesson.base.TaskLabelFormatter
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.JamAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KnowledgeReview
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LittleTeacher
import com.bramenia.tutor.module.lesson.base.model.StageExam
import com.bramenia.tutor.module.lesson.base.model.StudentAnimationPractice
import com.bramenia.tutor.module.lesson.base.model.StudentExtensionPractice
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.module.lesson.base.model.StudentNote
import com.bramenia.tutor.module.lesson.base.model.StudentPrestudy
import com.bramenia.tutor.module.lesson.base.model.StudentRolePlay
import com.bramenia.tutor.module.lesson.base.model.TaskItemDesc
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem

/**
 * Built in code rather than from XML; the init block must run before bind, because every
 * findViewById below looks up views that the card layout provides.
 */
class LessonAgendaCardView(context: Context) : ConstraintLayout(context) {
    init {
        // Inflates with this card as the root, so the layout's views become direct children and
        // can be found by id.
        inflate(context, R.layout.tutor_lesson_home_lesson_agenda_card, this)
    }

    /**
     * Precomputed display state for one card, so bind does no business logic. leftLineVisibility
     * is a raw View visibility constant applied as-is, while the other visibility fields are
     * Booleans mapped to VISIBLE or GONE. data is the source card model; reportViewCards reads its
     * agenda items. pos identifies the card for the header click.
     */
    data class LessonAgendaCardViewObject(
        val pos: Int,
        val leftLineVisibility: Int,
        val leftLineIsActivated: Boolean,
        val title: String,
        val titleMaxLines: Int,
        val titleToBottomSpaceHeight: Int,
        @DrawableRes val titleImageRes: Int,
        val titleImageVisible: Boolean,
        @DrawableRes val unfoldButtonImageResId: Int,
        val taskVisible: Boolean,
        val inLiveLabelVisible: Boolean,
        val taskViewObject: EpisodeTaskViewObject?,
        val episodeItemContainerVisible: Boolean,
        val agendas: List<AgendaCardRowViewModel>,
        val tasksViewObject: List<EpisodeViewObject>?,
        val reportEntryViewObject: CardBottomEntryViewObject?,
        val keynoteEntryViewObject: CardBottomEntryViewObject,
        val bottomEntryContainerVisible: Boolean,
        val data: LessonAgendaCard,
        val isUnfold: Boolean
    ) : LessonHomeItem

    /**
     * Content of the in-live label and the task line: titleStr and titleColorInt fill the label,
     * and titleItemList is turned into the task text by TaskLabelFormatter.
     */
    data class EpisodeTaskViewObject(
        val titleStr: String,
        val titleItemList: List<TaskItemDesc>,
        val isShowText: Boolean,
        @ColorInt val titleColorInt: Int
    )

    /**
     * Base type of every row in tasksViewObject. For rows that are not AgendaCardRowViewModel,
     * type must equal one of the TaskItemDesc.TaskType values, because addTaskItem uses it to
     * choose the cast and the click listener.
     */
    open class EpisodeViewObject(
        var ordinal: Int,
        var type: String
    )

    /**
     * Row for non-episode tasks such as prestudy or homework, with default styling that callers
     * override only where needed. data carries the model handed to the click listener. The default
     * height is iconColumnWidth, for example 143 px at density 2.75. The default marginTop
     * multiplies 0 by the density, so it is always 0 px.
     */
    class EpisodeOtherViewObject<T>(
        val height: Int = LessonAgendaCardView.iconColumnWidth,
        val marginTop: Int = (0 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
        @DrawableRes val iconResId: Int = R.drawable.tutor_icon_lesson_home_role_play,
        @DrawableRes val iconBgResId: Int = R.drawable.tutor_lesson_home_list_item_icon_bg,
        val iconLineActivated: Boolean = false,
        val iconLineVisible: Boolean = true,
        val title: String = "",
        @ColorInt val titleColorInt: Int = ResourceUtils.getColor2(R.color.tutor_color_std_Gray_01),
        val subTitle: String = "",
        @ColorInt val subTitleColorInt: Int = ResourceUtils.getColor2(R.color.tutor_color_std_Gray_02),
        val subTitleVisible: Boolean = false,
        val statusText: String = "",
        @ColorInt val statusColorInt: Int = ResourceUtils.getColor2(R.color.tutor_color_std_Orange_01),
        val statusVisible: Boolean = false,
        @DrawableRes val statusImageResId: Int = R.drawable.tutor_icon_lesson_home_expend_right_red,
        val statusImageVisible: Boolean = false,
        val statusButtonText: String = "",
        @ColorInt val statusButtonTextColorInt: Int = ResourceUtils.getColor2(R.color.tutor_color_std_White_01),
        @DrawableRes val statusButtonBackgroundRes: Int = R.drawable.tutor_shape_btn_extra_renew_entry,
        val statusButtonVisible: Boolean = false,
        val data: T,
        ordinal: Int = 0,
        type: String = ""
    ) : EpisodeViewObject(ordinal, type)

    /**
     * Drives one button in the bottom strip: createBottomEntryView maps entryVisible to VISIBLE or
     * GONE and entryActivated to the button's activated state.
     */
    data class CardBottomEntryViewObject(
        val entryVisible: Boolean, // 可见性
        val entryActivated: Boolean, // 是否激活
        val cardOrdinal: Int // 所属卡片的标识
    )

    /**
     * Views are rebound when reused, so every field is rewritten on each call and the row
     * container is emptied before rows are added. The order of steps matters: hideEdgeLines must
     * run after the task rows are added but before the bottom strip is appended. Otherwise the
     * strip would be the last child, and the last task row would keep its bottom line.
     */
    fun bind(
        lessonAgendaCardVo: LessonAgendaCardViewObject,
        listener: LessonAgendaCardListener?,
        onHeightChangedListener: ((Int) -> Unit),
        reportingListener: ViewCardReporter?,
        onUnfoldClick: (Int) -> Unit
    ) {

        // The whole header acts as the fold toggle; the wrapper carries this card's view object to
        // onUnfoldClick.
        findViewById<ConstraintLayout>(R.id.headerContainer).setOnClickListener(
            AgendaIdClickListener(onUnfoldClick, lessonAgendaCardVo)
        )

        // left line
        findViewById<View>(R.id.leftLineView).apply {
            visibility = lessonAgendaCardVo.leftLineVisibility
            isActivated = lessonAgendaCardVo.leftLineIsActivated
        }

        // title
        findViewById<LineHeightTextView>(R.id.titleTextView).apply {
            text = lessonAgendaCardVo.title
            maxLines = lessonAgendaCardVo.titleMaxLines
        }
        // Changes the existing layout params in place. The view object picks the gap, and
        // foldedVerticalSpace and unfoldedVerticalSpace in the companion are sized for it: 16 dp
        // when folded and 8 dp when unfolded.
        findViewById<Space>(R.id.titleToBottomSpace).apply {
            layoutParams.height = lessonAgendaCardVo.titleToBottomSpaceHeight
        }
        findViewById<ImageView>(R.id.titleImageView).apply {
            // The drawable is set even when the image is hidden, so titleImageRes must be a valid
            // drawable id in both cases.
            setImageResource(lessonAgendaCardVo.titleImageRes)
            visibility = if (lessonAgendaCardVo.titleImageVisible) View.VISIBLE else View.GONE
        }
        findViewById<ImageView>(R.id.unfoldButton).apply {
            setImageResource(lessonAgendaCardVo.unfoldButtonImageResId)
        }
        // task
        findViewById<TextView>(R.id.taskDescTextView).apply {
            visibility = if (lessonAgendaCardVo.taskVisible) View.VISIBLE else View.GONE
        }
        findViewById<LinearLayout>(R.id.lessonInLiveLabel).apply {
            visibility = if (lessonAgendaCardVo.inLiveLabelVisible) View.VISIBLE else View.GONE
        }
        // Visibility of the label and task line is set above from Booleans; this call fills their
        // text and color only when taskViewObject is non-null.
        bindLessonInLiveLabel(lessonAgendaCardVo)

        // episode item
        findViewById<LinearLayout>(R.id.episodeItemContainer).apply {
            visibility = if (lessonAgendaCardVo.episodeItemContainerVisible) View.VISIBLE else View.GONE
            // Clears rows left by an earlier bind, so rebinding does not duplicate them.
            removeAllViews()
        }
        addEpisodeTaskItems(lessonAgendaCardVo, listener)
        hideEdgeLines()

        // The strip goes into the same container as the rows, after them, so it always ends up as
        // the last child.
        if (lessonAgendaCardVo.bottomEntryContainerVisible) {
            addAgendaItem(lessonAgendaCardVo, listener)
        }
        reportViewCards(lessonAgendaCardVo, reportingListener)

        // 上报高度
        post {
            onHeightChangedListener(height)
        }
    }

    /**
     * Collects the agendaId of each EpisodeAgendaCard among the card's items and sends one report
     * per visible entry, and only while the row container is visible. For example, with both
     * entries visible and the container shown, two calls go out with the same id list, one for
     * each path. This runs on every bind, so a rebind reports again.
     */
    private fun reportViewCards(vo: LessonAgendaCardViewObject, reportingListener: ViewCardReporter?) {
        val agendaIds = vo.data.agendaCardItems.filterIsInstance<EpisodeAgendaCard>().map { it.agendaId }
        if (vo.reportEntryViewObject?.entryVisible == true && vo.episodeItemContainerVisible) {
            reportingListener?.onViewCardReport("/event/viewCard/report", agendaIds)
        }
        if (vo.keynoteEntryViewObject.entryVisible && vo.episodeItemContainerVisible) {
            reportingListener?.onViewCardReport("/event/viewCard/courseware", agendaIds)
        }
    }

    private fun addAgendaItem(vo: LessonAgendaCardViewObject, listener: LessonAgendaCardListener?) {
        // The report button gets a click listener only when reportEntryViewObject exists; the
        // keynote button always gets one.
        val bottomEntryItem = createBottomEntryView(vo.reportEntryViewObject, vo.keynoteEntryViewObject)
        vo.reportEntryViewObject?.let {
            bottomEntryItem.findViewById<Button>(R.id.reportEntry).setOnClickListener(AgendaCardClickListener(it, bottomEntryItem, listener))
        }
        bottomEntryItem.findViewById<Button>(R.id.keynoteEntry).setOnClickListener(BottomViewClickListener(listener, vo))
        findViewById<LinearLayout>(R.id.episodeItemContainer).addView(bottomEntryItem)
    }

    /**
     * Keeps list order. Rows that are AgendaCardRowViewModel become episode rows, and every other
     * row goes to addTaskItem. A null list adds no rows.
     */
    private fun addEpisodeTaskItems(vo: LessonAgendaCardViewObject, listener: LessonAgendaCardListener?) {
        // 任务项
        vo.tasksViewObject?.let {
            for (entity in it) {
                // 小课Item
                if (entity is AgendaCardRowViewModel) {
                    val episodeItem = entity
                    addEpisodeItem(episodeItem, listener)
                } else {
                    addTaskItem(entity, listener)

                }
            }
        }
    }

    private fun bindLessonInLiveLabel(vo: LessonAgendaCardViewObject) {
        vo.taskViewObject?.let { taskVo ->
            findViewById<TextView>(R.id.lessonInLiveLabelDesc).apply {
                text = taskVo.titleStr
            }
            findViewById<TextView>(R.id.lessonInLiveLabelDesc).apply {
                setTextColor(taskVo.titleColorInt)
            }
            findViewById<TextView>(R.id.taskDescTextView).apply {
                // The formatter receives the target TextView together with the 100 dp maximum
                // width and the 8 dp spacing from the companion.
                text = TaskLabelFormatter.buildLabels(this, taskVo.titleItemList, taskDescMaxWidth, taskDescSpacing)
            }
        }
    }

    /**
     * 添加Episode项目
     */
    private fun addEpisodeItem(
        item: AgendaCardRowViewModel,
        listener: LessonAgendaCardListener?
    ) {
        // The row is created with this card as its parent context. A click forwards the item, and
        // a long click is wired only in test builds.
        val episodeItem = createEpisodeItemView(this, item)
        episodeItem.setOnClickListener(AgendaTaskClickListener(item, listener))
        if (Config.isTestBuild()) {
            episodeItem.setOnLongClickListener(EpisodeLongClickListener(item, listener))
        }
        // 禁用的Episode
        episodeItem.isEnabled = item.isEnabled

        findViewById<LinearLayout>(R.id.episodeItemContainer).addView(episodeItem)
    }

    /**
     * 添加其它任务，例如预习，练习，答疑
     */
    private fun addTaskItem(
        task: EpisodeViewObject,
        listener: LessonAgendaCardListener?
    ) {
        // 预习
        val taskType = task.type
        // Chooses the branch by comparing type strings. A type that matches no branch adds
        // nothing. The generic cast is unchecked, so type must agree with the data model the row
        // actually carries; a mismatch only shows up where a listener reads data.
        if (taskType == TaskItemDesc.TaskType.PRESTUDY.value) {
            val otherItem = task as EpisodeOtherViewObject<StudentPrestudy>
            val prestudyItem = createOtherItemView(this, otherItem)
            prestudyItem.setOnClickListener(PrestudyClickListener(listener, task))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(prestudyItem)
        } else if (taskType == TaskItemDesc.TaskType.HOMEWORK.value) {
            // 练习
            val otherItem = task as EpisodeOtherViewObject<StudentHomework>
            val homeworkItem = createOtherItemView(this, otherItem)
            homeworkItem.setOnClickListener(HomeworkClickListener(listener, task))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(homeworkItem)
        } else if (taskType == TaskItemDesc.TaskType.LITTLE_TEACHER.value) {
            // 答疑
            val otherItem = task as EpisodeOtherViewObject<LittleTeacher>
            val littleTeacherItem = createOtherItemView(this, otherItem)
            littleTeacherItem.setOnClickListener(LittleTeacherClickListener(listener, otherItem))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(littleTeacherItem)
        } else if (taskType == TaskItemDesc.TaskType.ANIMATION.value) {
            // 动画演练
            val otherItem = task as EpisodeOtherViewObject<StudentAnimationPractice>
            val animationPracticeItem = createOtherItemView(this, otherItem)
            animationPracticeItem.setOnClickListener(AnimationPracticeClickListener(listener, otherItem))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(animationPracticeItem)
        } else if (taskType == TaskItemDesc.TaskType.ROLE_PLAY.value) {
            // 情景演练
            val otherItem = task as EpisodeOtherViewObject<StudentRolePlay>
            val rolePlayItem = createOtherItemView(this, otherItem)
            rolePlayItem.setOnClickListener(RolePlayClickListener(listener, otherItem))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(rolePlayItem)
        } else if (taskType == TaskItemDesc.TaskType.NOTE.value) {
            // 课堂笔记
            val otherItem = task as EpisodeOtherViewObject<StudentNote>
            val studentNoteItem = createOtherItemView(this, otherItem)
            studentNoteItem.setOnClickListener(StudentNoteClickListener(listener, otherItem))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(studentNoteItem)
        } else if (taskType == TaskItemDesc.TaskType.EXTENSION_PRACTICE.value) {
            // 拓展例题
            val otherItem = task as EpisodeOtherViewObject<StudentExtensionPractice>
            val studentExtensionPracticeItem = createOtherItemView(this, otherItem)
            studentExtensionPracticeItem.setOnClickListener(ExtensionPracticeClickListener(listener, otherItem))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(studentExtensionPracticeItem)
        } else if (taskType == TaskItemDesc.TaskType.KNOWLEDGE_REVIEW.value) {
            // 知识回顾
            val otherItem = task as EpisodeOtherViewObject<KnowledgeReview>
            val knowledgeReviewItem = createOtherItemView(this, otherItem)
            knowledgeReviewItem.setOnClickListener(KnowledgeReviewClickListener(listener, otherItem))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(knowledgeReviewItem)
        } else if (taskType == TaskItemDesc.TaskType.STAGE_EXAM.value) {
            // 阶段测试
            val otherItem = task as EpisodeOtherViewObject<StageExam>
            val stageExamItem = createOtherItemView(this, otherItem)
            stageExamItem.setOnClickListener(StageExamClickListener(listener, otherItem))
            findViewById<LinearLayout>(R.id.episodeItemContainer).addView(stageExamItem)
        }
    }

    /**
     * The first row hides its top connector and the last row hides its bottom connector, so the
     * icon line does not run past the ends of the column. Both normal and live icon ids are tried,
     * because a row may use either one, and missing ids are skipped through the safe calls. With
     * three rows, child 0 loses its top line and child 2 loses its bottom line. With one row, both
     * lines are hidden on that same child.
     */
    private fun hideEdgeLines() {
        // 隐藏最上与最下画线
        if ((findViewById<LinearLayout>(R.id.episodeItemContainer)?.childCount ?: 0) != 0) {
            findViewById<LinearLayout>(R.id.episodeItemContainer)?.getChildAt(0)?.apply {
                findViewById<View?>(R.id.iconTopLineView)?.apply {
                    this.setVisible(false)
                }
                findViewById<View?>(R.id.liveIconTopLineView)?.apply {
                    this.setVisible(false)
                }
            }
            // Index childCount - 1 is the last row, because the bottom strip has not been added
            // yet at this point.
            findViewById<LinearLayout>(R.id.episodeItemContainer)?.getChildAt((findViewById<LinearLayout>(R.id.episodeItemContainer)?.childCount ?: 0) - 1)
                ?.apply {
                    findViewById<View?>(R.id.iconBottomLineView)?.apply {
                        this.setVisible(false)
                    }
                    findViewById<View?>(R.id.liveIconBottomLineView)?.apply {
                        this.setVisible(false)
                    }
                }
        }
    }

    private fun createBottomEntryView(
        reportEntryViewObject: CardBottomEntryViewObject?,
        keynoteEntryViewObject: CardBottomEntryViewObject
    ): View {
        val container = findViewById<ViewGroup>(R.id.episodeItemContainer)
        // Inflated against the row container for its layout params; addAgendaItem adds the result
        // to the container afterwards.
        val itemView = container.inflate(R.layout.tutor_lesson_home_lesson_agenda_card_bottom_entry)

        itemView.findViewById<Button>(R.id.reportEntry).apply {
            visibility = if (reportEntryViewObject?.entryVisible == true) View.VISIBLE else View.GONE
        }
        itemView.findViewById<Button>(R.id.reportEntry).apply {
            isActivated = reportEntryViewObject?.entryActivated == true
        }

        itemView.findViewById<Button>(R.id.keynoteEntry).apply {
            visibility = if (keynoteEntryViewObject.entryVisible) View.VISIBLE else View.GONE
        }
        itemView.findViewById<Button>(R.id.keynoteEntry).apply {
            isActivated = keynoteEntryViewObject.entryActivated
        }

        // The gap between the two buttons appears only when both are visible. If
        // reportEntryViewObject is null, the report button and the gap are both GONE, and the
        // keynote button stands alone.
        itemView.findViewById<View>(R.id.centerBlankSpace).apply {
            visibility = if (keynoteEntryViewObject.entryVisible &&
                reportEntryViewObject?.entryVisible == true
            ) View.VISIBLE else View.GONE
        }

        return itemView
    }

    /**
     * Receives the actions of every row kind and of the bottom entries; the card itself only
     * builds views and hands each row's model to the matching callback.
     */
    interface LessonAgendaCardListener {
        fun onEpisodeAgendaCardClick(card: EpisodeAgendaCard)

        fun onEpisodeAgendaCardLongClick(card: EpisodeAgendaCard)

        fun onJamAgendaCardClick(jam: JamAgendaCard)

        fun onPrestudyClick(prestudy: StudentPrestudy)

        fun onHomeworkClick(homework: StudentHomework)

        /**
         * Little-teacher clicks pass the status, the little-teacher id and the episode id rather
         * than the whole model.
         */
        fun onLittleTeacherStatusClick(status: LittleTeacher.Status, littleTeacherId: Long, episodeId: Int)

        // 动画演练
        fun onAnimationPracticeClick(practices: StudentAnimationPractice)

        // 情景演练
        fun onRolePlayClick(practices: StudentRolePlay)

        // 课堂笔记
        fun onNoteClick(practices: StudentNote)

        fun onExtensionPracticeClick(practices: StudentExtensionPractice)

        fun onKnowledgeReviewClick(knowledgeReview: KnowledgeReview)

        fun onStageExamClick(stageExam: StageExam)

        fun onReportEntryClick(cardOrdinal: Int)

        fun onKeynoteEntryClick(cardOrdinal: Int)
    }

    /**
     * Called from reportViewCards with an event path and the episode agenda ids of the card.
     */
    interface ViewCardReporter {
        fun onViewCardReport(path: String, agendaIds: List<Int>)
    }

    /**
     * Computed once, when the class is first loaded, from the app's display density; dp times
     * density is truncated to whole pixels. At density 2.75, for example, 52 dp becomes 143 px and
     * 100 dp becomes 275 px.
     */
    companion object {
        /**
         * Maximum width that TaskLabelFormatter may use for the task line.
         */
        private val taskDescMaxWidth = (100 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        private val taskDescSpacing = (8 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        /**
         * Width of the icon column, also used as the default row height of EpisodeOtherViewObject.
         */
        val iconColumnWidth = (52 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        val lineOffset = (24 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        val paddingSmall = (16 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        val bottomEntryHeight = (64 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // Height of an episode or jam row, which carries a subtitle and an enter button.
        val itemHeight = (64 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // Space under the title: a folded card keeps more room for its task line than an unfolded one.
        val foldedVerticalSpace = (16 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        val unfoldedVerticalSpace = (8 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
    }
}
