/*
 * Models one lesson agenda entry as a Gson-mapped data class that extends AgendaCard, binding the
 * JSON key "type" to typeName and carrying child cards, episode tasks and per-module student
 * records. Each study module arrives as a raw integer status plus a description. The members below
 * turn those integers into module-specific status enums through each enum's own lookup,
 * recomputing the result on every read. The var module records can be reassigned after parsing,
 * while the integer codes stay fixed.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.google.gson.annotations.SerializedName
import com.bramenia.tutor.model.common.teacher.TeacherBasic

/**
 * 课程议程安排
 */
data class LessonAgendaCard(
    override val ordinal: Int = 0,
    override val agendaId: Int = 0,
    override val endTime: Long = 0, // 议程结束时间
    override val labelDesc: String = "",
    override val startTime: Long = 0, // 议程开始时间
    override val teacher: TeacherBasic? = null, // 老师信息
    override val title: String = "", // 议程名称
    @SerializedName("type") override protected val typeName: String = "", // 议程类型
    val agendaCardItems: List<AgendaCard> = emptyList(), // 子议程卡片
    val episodeTasks: List<LessonEpisodeTask>? = emptyList(), // 课时任务
    private val prestudyStatus: Int = 0, // 课前预习 状态
    val prestudyDesc: String = "", // 课前预习 描述
    private val homeworkStatus: Int = 0, // 作业 状态
    val homeworkDesc: String = "", // 作业 描述
    val littleTeacherStatus: Int = 0, // 小老师/互动练习 状态
    val littleTeacherDesc: String = "", // 小老师/互动练习 描述
    private val animationStatus: Int = 0, // 动态拆解 状态
    val animationDesc: String = "", // 动态拆解 描述
    private val rolePlayStatus: Int = 0, // 实操模块 状态
    val rolePlayDesc: String = "", // 实操模块 描述
    val noteStatus: Int = 0, // 课堂笔记 状态
    val noteDesc: String = "", // 课堂笔记 描述
    val extensionPracticeStatus: Int = 0, // 拓展题 状态
    val extensionPracticeDesc: String = "", // 拓展题 描述
    val extensionPracticeNotOpenedTip: String = "", // 拓展题未开放时的提示文字
    val knowledgeReviewStatus: Int = 0, // 考点复现 状态
    val knowledgeReviewDesc: String = "", // 考点复现 描述
    val stageExamStatus: Int = 0, // 阶段考 状态
    val stageExamDesc: String = "", // 阶段考 描述
    val knowledgeReviewStartTime: Long = -1L, // 考点复现的开始可以做的时间
    val knowledgeReviewEndTime: Long = -1L, // 考点复现的截止时间
    val stageExamStartTime: Long = -1L, // 阶段考的开始可以做的时间
    val stageExamEndTime: Long = -1L, // 阶段考的截止时间
    val keynoteNames: List<KeynoteName> = emptyList(), // 课上知识点
    var studentPrestudy: StudentPrestudy? = null, // 课前预习
    var episodeReportEntry: EpisodeReportEntry? = null, // 我的成绩单
    var studentHomework: StudentHomework? = null, // 作业
    var studentLittleTeacher: LittleTeacher? = null, // 小老师
    var studentAnimationPractice: StudentAnimationPractice? = null, // 动态拆解
    var studentRolePlay: StudentRolePlay? = null, // 实操模块
    var studentNote: StudentNote? = null, // 课堂笔记
    var studentExtensionPractice: StudentExtensionPractice? = null, // 课后拓展专项训练
    var knowledgeReview: KnowledgeReview? = null, // 考点复现
    var stageExam: StageExam? = null, // 阶段考
    var task: LessonAgendaCardTask? = null // 议程卡片任务
) : AgendaCard() {

    // This is a function because prestudyStatus is private and so has no generated getter;
    // homework, animation and role-play follow the same pattern.
    fun getPrestudyStatus(): StudentPrestudy.Status {
        return StudentPrestudy.Status.fromCode(prestudyStatus)
    }

    fun getHomeworkStatus(): StudentHomework.Status {
        return StudentHomework.Status.fromStatus(homeworkStatus)
    }

    // Public integer fields already compile to getters such as getLittleTeacherStatus(), so a
    // function of that name would clash on the JVM. These fields get an Enum-suffixed property
    // instead, as note, extension practice, knowledge review and stage exam do.
    val littleTeacherStatusEnum: LittleTeacher.Status
        get() {
            return LittleTeacher.Status.findByStatus(littleTeacherStatus)
        }

    fun getAnimationStatus(): StudentAnimationPractice.Status {
        return StudentAnimationPractice.Status.fromStatus(animationStatus)
    }

    // Uses fromCode, like prestudy and note, whereas homework, animation, extension practice,
    // knowledge review and stage exam use fromStatus, and little teacher uses findByStatus.
    fun getRolePlayStatus(): StudentRolePlay.Status {
        return StudentRolePlay.Status.fromCode(rolePlayStatus)
    }

    val noteStatusEnum: StudentNote.Status
        get() {
            return StudentNote.Status.fromCode(noteStatus)
        }
    val extensionPracticeStatusEnum: StudentExtensionPractice.Status
        get() {
            return StudentExtensionPractice.Status.fromStatus(extensionPracticeStatus)
        }
    val knowledgeReviewStatusEnum: KnowledgeReview.Status
        get() {
            return KnowledgeReview.Status.fromStatus(knowledgeReviewStatus)
        }
    // Maps only the status code; stageExamStartTime and stageExamEndTime, which default to -1, are
    // not consulted here.
    val stageExamStatusEnum: StageExam.Status
        get() {
            return StageExam.Status.fromStatus(stageExamStatus)
        }

}
