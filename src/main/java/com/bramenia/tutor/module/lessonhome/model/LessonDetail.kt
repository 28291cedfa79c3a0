/*
 * Holds one lesson's detail data, with defaults for every field. The category, sale type and group
 * type are stored as raw strings and turned into enums only when read. On a team sale, the teacher
 * list gets the team mentor appended. updateOutlineLabels writes label and homework data into the
 * outline's agenda items in place, matching each item to a label entry by id and type.
 */
package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.IdName
import com.bramenia.android.common.util.CollectionUtils
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.model.common.lesson.LessonSaleType
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.model.common.teacher.TeacherBasic

data class LessonDetail(
    val startTime: Long = 0,
    val endTime: Long = 0,
    private val lessonCategory: String = "",
    val subName: String = "",
    val outline: LessonDetailOutline? = null,
    private val teachers: List<TeacherBasic> = emptyList(),
    val withMentor: Boolean = false,
    val team: Team? = null,
    private val lessonSaleType: String = "",
    val productId: Int = 0,
    val hiddenEnabled: Boolean = false,
    val homeworkListUrl: String = "",
    val homeworkListEntry: String = "",
    val homeworkListProtoEntry: String = "",
    //排行榜
    val rankListUrl: String = "",
    val rankListUnseen: Boolean = false,
    //是否显示资料
    val displayMaterials: Boolean = false,
    //是否显示班主任微信
    val displayMentorWechat: Boolean = false,
    val teacherDesc: TeacherDesc? = null,
    val withExercise: Boolean = false,
    val exerciseTitle: String? = null,
    private val groupType: String = "",
    //QQ群信息
    val qqGroup: QQHelper.QQGroup? = null,
    //群聊相关的toast文字
    val toastForGroup: String = "",
    val hasLessonCardRecord: Boolean = false,
    var studentLessonExerciseSummary: StudentLessonExerciseSummary? = null,
    val withPrestudy: Boolean = false,
    //是否为特殊活动课
    val specialActivityLesson: Boolean = false
) : IdName() {

    /**
     * 用户上课报告
     */
    private var lessonUserReportState: LessonUserReportState? = null

    /**
     * 奖励
     */
    private var award: Award? = null

    /**
     * Reads false whenever no report state is present.
     */
    val isShowUserReport: Boolean
        get() = lessonUserReportState?.show ?: false

    fun getUserReportUrl(): String {
        return lessonUserReportState?.url ?: ""
    }

    fun isTeamSale(): Boolean {
        return LessonSaleType.fromValue(lessonSaleType) == LessonSaleType.TEAM
    }

    // 是否已分班
    fun isAfterDistributeClass(): Boolean {
        // A lesson without a mentor always counts as distributed; with a mentor it counts only
        // once a team exists, e.g. withMentor=true and team=null gives false.
        return !withMentor || team != null
    }

    fun getAwardUrl(): String {
        return award?.awardUrl ?: ""
    }

    fun getLessonCategory(): LessonCategory {
        return LessonCategory.fromValue(lessonCategory)
    }

    // 团队售卖时把班主任加入老师列表
    fun getTeachers(): List<TeacherBasic> {
        // Builds a fresh copy on every call, so appending the mentor never changes the stored
        // teachers list.
        val list = teachers.toMutableList()
        // The mentor is appended last, and only when the sale type is TEAM and both team and
        // mentor are non-null.
        if (isTeamSale()) {
            team?.run {
                mentor?.run {
                    val mentorTeacher = toMentorTeacher()
                    list.add(mentorTeacher)
                }
            }
        }
        return list
    }

    fun getGroupType(): ChatGroupType {
        return ChatGroupType.fromString(groupType)
    }

    // 用标签数据更新课程大纲中的课程安排
    fun updateOutlineLabels(agendaLabelsList: List<AgendaLabels>) {
        // Returns without changes on an empty label list, a null outline or an outline without
        // sections.
        if (CollectionUtils.isEmpty(agendaLabelsList) || outline == null || CollectionUtils.isEmpty(outline!!.sections)) {
            return
        }

        val allAgendaLabelsList = agendaLabelsList.toMutableList()
        // Collects agenda items from all sections in order; the loop below changes these objects
        // in place.
        val allAgendaList = outline!!.sections.flatMap { it.agendaItems }
        for (agenda in allAgendaList) {
            // Matched entries are removed, so duplicates pair up in order: two items with id 5 and
            // type A and two matching entries give the first entry to the first item and the
            // second entry to the second. Items with no match keep their old values.
            val agendaLabels = allAgendaLabelsList.firstOrNull { agenda.id == it.id && agenda.type == it.type }
            agendaLabels?.let {
                agenda.labels = it.labels
                agenda.userJamReportCreated = it.userJamReportCreated
                agenda.setWithHomework(it.withHomework)
                agenda.setMyHomeworkStatus(it.myHomeworkStatus)
                //获取后移除, 防止重复赋值
                allAgendaLabelsList.remove(it)
            }
        }
    }
}
