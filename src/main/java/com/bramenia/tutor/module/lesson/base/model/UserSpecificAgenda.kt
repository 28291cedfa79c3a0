package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.episode.agenda.AgendaType

/**
 * 学生的日程对象
 */
data class UserSpecificAgenda(


    // 日程表id
    val agendaId: Int = 0,

    // 日程表类型
    private val agendaType: String = "",

    // 还有相应的的大课实体信息返回，根据类型判断
    val episodeReportEntry: EpisodeReportEntry? = null,
    // 课前练习练习，带字段结构体对象
    val studentPrestudy: StudentPrestudy? = null,
    // 课后作业，带字段结构体对象
    val studentHomework: StudentHomework? = null,
    // 小老师练习，带字段结构体对象
    val studentLittleTeacher: LittleTeacher? = null,
    // 动画练习，带字段结构体对象
    val studentAnimationPractice: StudentAnimationPractice? = null,

    val studentRolePlay: StudentRolePlay? = null,

    // 课程回顾, 带字段结构体对象
    val studentRePlay: StudentRePlay? = null,
    // 笔记, 带字段结构体对象
    val studentNote: StudentNote? = null,
    // 复习
    val knowledgeReview: KnowledgeReview? = null,
    // 阶段考试
    val stageExam: StageExam? = null,
    // 解题大赛
    val studentJamStatus: StudentJamStatus? = null,
    // 加强练习
    val studentExtensionPractice: StudentExtensionPractice? = null,

    val episodeTasks: List<LessonEpisodeTask> = emptyList(),
    val roomKey: RoomKey? = null,
    // 排序字段
    val ordinal: Int = 0
) : BaseData() {

    // 日程表类型
    val type: AgendaType
        get() = AgendaType.fromString(agendaType)

}
