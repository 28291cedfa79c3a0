/*
 * Merges two user-specific snapshots of one lesson and writes the merged user state onto the
 * shared lesson card tree. mergeLessonDetail combines an old and a new UserSpecificLessonDetail,
 * with non-null new values winning and old values filling the gaps. bindLessonDetail then copies
 * lesson-level fields onto a LessonEpisodeCard and walks every agenda card to apply statuses, room
 * keys and per-agenda sections. It also rebuilds each card's task summary by counting tasks that
 * are unfinished in both the common and the user data, grouped by task type and sorted by ordinal.
 */
package com.bramenia.tutor.module.lessonhome.helper

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.model.common.episode.agenda.AgendaType
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.JamAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCardTask
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeTask
import com.bramenia.tutor.module.lesson.base.model.TaskItemDesc
import com.bramenia.tutor.module.lesson.base.model.UserSpecificAgenda
import com.bramenia.tutor.module.lesson.base.model.UserSpecificLessonDetail
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import kotlin.jvm.JvmStatic

class LessonCardMerger : LessonDetailMerger {
    /**
     * Returns the new detail untouched when there is nothing to merge against; otherwise builds a
     * fresh detail whose agenda list follows the old agendas' order.
     */
    override fun mergeLessonDetail(
        detail: UserSpecificLessonDetail?,
        newUserSpecificLessonDetail: UserSpecificLessonDetail
    ): UserSpecificLessonDetail {
        // 没有旧数据或不是同一个课程的用户信息时，直接使用新的
        if (detail == null || detail.lessonId != newUserSpecificLessonDetail.lessonId) {
            return newUserSpecificLessonDetail
        }

        val allAgendas = mutableListOf<UserSpecificAgenda>()

        // Each old agenda is matched by agendaId; an old agenda with no counterpart in the new
        // detail is carried over as is.
        detail.userSpecificAgendas.forEach { oldAgenda ->
            val newAgenda =
                newUserSpecificLessonDetail.userSpecificAgendas.find { it.agendaId == oldAgenda.agendaId }

            if (newAgenda == null) {
                allAgendas.add(oldAgenda)
            } else {

                // Merges tasks by type: a new task replaces the old task of the same type, and
                // unmatched new types are appended, e.g. old [PRESTUDY a, HOMEWORK b] + new
                // [HOMEWORK c, NOTE d] gives [PRESTUDY a, HOMEWORK c, NOTE d].
                val episodeTasks = oldAgenda.episodeTasks.toMutableList()
                newAgenda.episodeTasks.forEach { newTask ->
                    oldAgenda.episodeTasks.find { it.type == newTask.type }?.let { oldTask ->
                        episodeTasks.remove(oldTask)
                    }
                    episodeTasks.add(newTask)
                }

                // The constructor receives the raw type value, and every optional section falls
                // back to the old agenda when the new one is null.
                val newAgendaModel = UserSpecificAgenda(
                    newAgenda.agendaId,
                    newAgenda.type.value,
                    newAgenda.episodeReportEntry ?: oldAgenda.episodeReportEntry,
                    // 若新的值为null，沿用旧值。
                    newAgenda.studentPrestudy ?: oldAgenda.studentPrestudy,
                    newAgenda.studentHomework ?: oldAgenda.studentHomework,
                    newAgenda.studentLittleTeacher ?: oldAgenda.studentLittleTeacher,
                    newAgenda.studentAnimationPractice ?: oldAgenda.studentAnimationPractice,
                    newAgenda.studentRolePlay ?: oldAgenda.studentRolePlay,
                    newAgenda.studentRePlay ?: oldAgenda.studentRePlay,
                    newAgenda.studentNote ?: oldAgenda.studentNote,
                    newAgenda.knowledgeReview ?: oldAgenda.knowledgeReview,
                    newAgenda.stageExam ?: oldAgenda.stageExam,
                    newAgenda.studentJamStatus ?: oldAgenda.studentJamStatus,
                    newAgenda.studentExtensionPractice ?: oldAgenda.studentExtensionPractice,
                    episodeTasks,
                    newAgenda.roomKey ?: oldAgenda.roomKey
                )
                allAgendas.add(newAgendaModel)
            }
        }

        // Lesson-level fields use the same rule: a non-null new value wins, else the old one is
        // kept.
        return UserSpecificLessonDetail(
            lessonId = newUserSpecificLessonDetail.lessonId,
            userSpecificAgendas = allAgendas,
            rankListUrl = newUserSpecificLessonDetail.rankListEntryUrl
                ?: detail.rankListEntryUrl,
            // 新值为true时,使用新值
            hasLessonCardRecord = if (newUserSpecificLessonDetail.hasLessonCardRecord) {
                newUserSpecificLessonDetail.hasLessonCardRecord
            } else {
                detail.hasLessonCardRecord
            },
            lessonUserReportState = newUserSpecificLessonDetail.lessonUserReportState
                ?: detail.lessonUserReportState,
            preLessonReady = newUserSpecificLessonDetail.preLessonReady
                ?: detail.preLessonReady
        )
    }

    /**
     * Lesson-level fields are overwritten directly from the user detail, including nulls, before
     * every agenda card of every day gets the per-agenda data.
     */
    override fun bindLessonDetail(
        common: LessonEpisodeCard,
        user: UserSpecificLessonDetail
    ) {
        common.rankListUrl = user.rankListEntryUrl
        common.hasLessonCardRecord = user.hasLessonCardRecord
        common.lessonUserReportState = user.lessonUserReportState
        common.lessonPreReady = user.preLessonReady
        common.agendaCardByDays.flatMap { it.agendaCards }.forEach { agendaCard ->
            applyUserAgendasToCard(agendaCard, user.userSpecificAgendas)
        }
    }

    /**
     * Sets each item's order and status from the matching user agenda, then rebuilds card.task.
     * unfinishedTasks is keyed by task type and keeps insertion order, so several items with
     * unfinished HOMEWORK collapse into one entry with a count.
     */
    private fun applyUserAgendasToCard(card: LessonAgendaCard, agendas: List<UserSpecificAgenda>) {
        val unfinishedTasks = linkedMapOf<LessonEpisodeTask.Type, TaskItemDesc>()
        card.agendaCardItems.forEach { cardItem ->
            val eliteAgenda = agendas.find { it.agendaId == cardItem.agendaId }
            // The user agenda's ordinal becomes the item's display order.
            eliteAgenda?.let { cardItem.order = it.ordinal }
            val agendaStatus = eliteAgenda?.studentJamStatus

            // JAM items take the jam status and description only when the user status flag is
            // true; otherwise the common values remain.
            if (cardItem.type == AgendaType.JAM) {
                if (agendaStatus?.userStatus == true) {
                    (cardItem as JamAgendaCard?)?.let {
                        it.setStatus(agendaStatus.getStatus())
                        it.description = agendaStatus.description
                    }
                }
            } else if (cardItem is EpisodeAgendaCard) {
                // Replay status replaces the item's status only when the user flag is true.
                eliteAgenda?.studentRePlay?.let {
                    if (it.userStatus) {
                        cardItem.setStatus(it.getStatus())
                        cardItem.description = it.description
                    }
                }
                eliteAgenda?.roomKey?.let {
                    cardItem.setRoomKey(it)
                }
                // Writes onto the parent card, not the item, so when several items match, the last
                // matched agenda's sections remain on the card.
                eliteAgenda?.let {
                    applyUserAgendaToCard(card, it)
                }
                eliteAgenda?.let {
                    // Only task types present in both the common item and the user agenda are
                    // considered for the unfinished summary.
                    cardItem.episodeTasks.forEach { commonTask ->
                        val userTask = it.episodeTasks.find { userTask -> userTask.type == commonTask.type }
                        if (userTask != null) {
                            addTaskItemDesc(unfinishedTasks, commonTask, userTask)
                        }
                    }
                }
            }
        }
        // Must run before the summary is built so stage review tasks are counted too.
        applyStageReviewTasks(card, agendas, unfinishedTasks)

        // Any unfinished entry marks the whole card UNFINISHED with the tip text; an empty map
        // gives NO_TASK and an empty description.
        val (taskStatus, taskDesc) = if (unfinishedTasks.isNotEmpty()) {
            LessonAgendaCardTask.Status.UNFINISHED.value to ResourceUtils.getString(LessonHomeResources.StringRes.tutor_task_unfinished_tip)
        } else {
            LessonAgendaCardTask.Status.NO_TASK.value to ""
        }
        val taskItems = mutableListOf<TaskItemDesc>()
        taskItems.addAll(unfinishedTasks.values)
        // Entries start in first-seen order and are re-sorted by ordinal only when there are at
        // least two.
        if (taskItems.size > 1) {
            taskItems.sortWith(TaskItemOrdinalComparator())
        }
        card.task = LessonAgendaCardTask(taskStatus, taskDesc, taskItems)
    }

    /**
     * Applies only to stage review cards, which are matched against user agendas by the card's own
     * agendaId rather than by item ids.
     */
    private fun applyStageReviewTasks(
        card: LessonAgendaCard,
        agendas: List<UserSpecificAgenda>,
        unfinishedTasks: MutableMap<LessonEpisodeTask.Type, TaskItemDesc>
    ) {
        if (!card.isStageReview) {
            return
        }
        val userAgenda = agendas.find { it.agendaId == card.agendaId }
        // The user sections are applied even when the card has no common tasks.
        userAgenda?.let { applyUserAgendaToCard(card, it) }
        // A card without a task list returns here and adds nothing to the summary.
        val commonTasks = card.episodeTasks ?: return
        commonTasks.forEach { commonTask ->
            val userTask = userAgenda?.episodeTasks?.find { it.type == commonTask.type }
            userTask?.let { addTaskItemDesc(unfinishedTasks, commonTask, it) }
        }
    }

    /**
     * Orders task entries by ascending ordinal.
     */
    class TaskItemOrdinalComparator : Comparator<TaskItemDesc> {
        override fun compare(o1: TaskItemDesc, o2: TaskItemDesc): Int {
            return compareValues(o1.ordinal, o2.ordinal)
        }
    }

    /**
     * Counts a task only when both the common and the user copy are UNFINISHED.
     */
    private fun addTaskItemDesc(
        unfinishedTasks: MutableMap<LessonEpisodeTask.Type, TaskItemDesc>,
        commonTask: LessonEpisodeTask,
        userTask: LessonEpisodeTask
    ) {
        if (commonTask.taskStatus == LessonEpisodeTask.Status.UNFINISHED
            && userTask.taskStatus == LessonEpisodeTask.Status.UNFINISHED
        ) {
            if (unfinishedTasks[commonTask.type] == null) {
                // The first unfinished task of a type creates an entry with count 1, taking title,
                // mapped type and ordinal from the user task.
                unfinishedTasks[commonTask.type] = TaskItemDesc(
                    1,
                    userTask.title,
                    toTaskType(userTask.type).value,
                    userTask.ordinal
                )
            } else {
                // Later tasks of the same type only raise the count; e.g. two items each with
                // unfinished HOMEWORK give one entry with count 2 and the first item's title.
                unfinishedTasks[commonTask.type]?.let { it.count++ }
            }
        }
    }

    /**
     * For each non-null user section, the card points at that same object, and when its userStatus
     * is false the object's status and description are filled from the card's common values. Null
     * sections leave the card's current value in place.
     */
    private fun applyUserAgendaToCard(commonCard: LessonAgendaCard, userAgenda: UserSpecificAgenda) {
        userAgenda.episodeReportEntry?.let {
            commonCard.episodeReportEntry = it
        }

        userAgenda.studentPrestudy?.let {
            commonCard.studentPrestudy = it
            if (it.userStatus == false) {
                it.preStudyStatus = commonCard.getPrestudyStatus()
                it.description = commonCard.prestudyDesc
            }
        }

        userAgenda.studentHomework?.let {
            commonCard.studentHomework = it
            if (it.userStatus == false) {
                it.homeWorkStatus = commonCard.getHomeworkStatus()
                it.description = commonCard.homeworkDesc
            }
        }

        userAgenda.studentLittleTeacher?.let {
            commonCard.studentLittleTeacher = it
            if (it.userStatus == false) {
                it.littleTeacherStatus = commonCard.littleTeacherStatusEnum
                it.description = commonCard.littleTeacherDesc
            }
        }

        userAgenda.studentAnimationPractice?.let {
            commonCard.studentAnimationPractice = it
            if (it.userStatus == false) {
                it.animationStatus = commonCard.getAnimationStatus()
                it.description = commonCard.animationDesc
            }
        }

        userAgenda.studentRolePlay?.let {
            commonCard.studentRolePlay = it
            if (it.userStatus == false) {
                it.rolePlayStatus = commonCard.getRolePlayStatus()
                it.description = commonCard.rolePlayDesc
            }
        }

        userAgenda.studentNote?.let {
            commonCard.studentNote = it
            if (it.userStatus == false) {
                it.studentNoteStatus = commonCard.noteStatusEnum
                it.description = commonCard.noteDesc
            }
        }

        userAgenda.studentExtensionPractice?.let {
            commonCard.studentExtensionPractice = it
            // The not-opened tip is copied whatever the user status is.
            it.notOpenTip = commonCard.extensionPracticeNotOpenedTip
            if (it.userStatus == false) {
                it.extensionPracticeStatus = commonCard.extensionPracticeStatusEnum
                it.description = commonCard.extensionPracticeDesc
            }
        }
        userAgenda.knowledgeReview?.let { knowledgeReview ->
            commonCard.knowledgeReview = knowledgeReview
            if (knowledgeReview.userStatus == false) {
                knowledgeReview.knowledgeReviewStatus = commonCard.knowledgeReviewStatusEnum
                knowledgeReview.description = commonCard.knowledgeReviewDesc
            }
            // The time window and stageReviewId always come from the card, regardless of
            // userStatus.
            knowledgeReview.startTime = commonCard.knowledgeReviewStartTime
            knowledgeReview.endTime = commonCard.knowledgeReviewEndTime
            knowledgeReview.stageReviewId = commonCard.agendaId
        }

        userAgenda.stageExam?.let {
            commonCard.stageExam = it
            if (it.userStatus == false) {
                it.stageExamStatus = commonCard.stageExamStatusEnum
                it.description = commonCard.stageExamDesc
            }
            // Same as knowledge review: the exam window and stageReviewId are always taken from
            // the card.
            it.startTime = commonCard.stageExamStartTime
            it.endTime = commonCard.stageExamEndTime
            it.stageReviewId = commonCard.agendaId
        }
    }

    companion object {
        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun toTaskType(taskType: LessonEpisodeTask.Type): TaskItemDesc.TaskType {
            // Maps each listed task type to the summary type of the same name; any other type
            // becomes UNKNOWN.
            return when (taskType) {
                LessonEpisodeTask.Type.PRESTUDY -> TaskItemDesc.TaskType.PRESTUDY
                LessonEpisodeTask.Type.REPLAY -> TaskItemDesc.TaskType.REPLAY
                LessonEpisodeTask.Type.HOMEWORK -> TaskItemDesc.TaskType.HOMEWORK
                LessonEpisodeTask.Type.CORRECTION -> TaskItemDesc.TaskType.CORRECTION
                LessonEpisodeTask.Type.LITTLE_TEACHER -> TaskItemDesc.TaskType.LITTLE_TEACHER
                LessonEpisodeTask.Type.ANIMATION -> TaskItemDesc.TaskType.ANIMATION
                LessonEpisodeTask.Type.ROLE_PLAY -> TaskItemDesc.TaskType.ROLE_PLAY
                LessonEpisodeTask.Type.NOTE -> TaskItemDesc.TaskType.NOTE
                LessonEpisodeTask.Type.EXTENSION_PRACTICE -> TaskItemDesc.TaskType.EXTENSION_PRACTICE
                LessonEpisodeTask.Type.KNOWLEDGE_REVIEW -> TaskItemDesc.TaskType.KNOWLEDGE_REVIEW
                LessonEpisodeTask.Type.STAGE_EXAM -> TaskItemDesc.TaskType.STAGE_EXAM
                else -> TaskItemDesc.TaskType.UNKNOWN
            }
        }
    }
}
