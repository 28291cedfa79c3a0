/*
 * Describes one lesson for a student: its times, category, outline, teachers, assigned team,
 * report and rank-list state, and group info. Raw strings such as lessonCategory, rankListType and
 * groupType are stored as received and turned into enums in their getters. updateOutlineLabels
 * merges a list of AgendaLabels into the outline's agenda items, changing those items in place, so
 * it does nothing until the outline is present.
 */
package com.vallenix.tutor.data.episode;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.season.QQGroup;
import com.vallenix.tutor.common.interfaces.UnProguard;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.data.course.lesson.LessonCategory;
import com.vallenix.tutor.data.teacher.TeacherDetail;

import java.util.ArrayList;
import java.util.List;

public class LessonDetail extends IdName implements UnProguard {
    private static final long serialVersionUID = 3116739030306018220L;

    private long startTime;
    private long endTime;
    private String lessonCategory;
    private LessonDetailOutline outline;
    private String subName;
    private List<TeacherDetail> teachers;
    private Team team;
    private LessonUserReportState lessonUserReportState;
    private String teamH5Url;
    private boolean withMentor;
    private StudentLessonHomeworkSummary studentLessonHomeworkSummary;
    private int productId;
    private boolean displayMaterials;
    private boolean hiddenEnabled;
    private String rankListUrl;
    private TeacherDesc teacherDesc;
    private boolean rankListUnseen;
    private String rankListType;
    private String groupType;
    private LessonGroup lessonGroup;
    private QQGroup qqGroup;
    private String toastForGroupUnCreated;

    public void setStudentLessonHomeworkSummary(StudentLessonHomeworkSummary studentLessonHomeworkSummary) {
        this.studentLessonHomeworkSummary = studentLessonHomeworkSummary;
    }

    public StudentLessonHomeworkSummary getStudentLessonHomeworkSummary() {
        return studentLessonHomeworkSummary;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSubName() {
        return subName;
    }

    public LessonCategory getLessonCategory() {
        return LessonCategory.fromValue(lessonCategory);
    }

    public LessonDetailOutline getOutline() {
        return outline;
    }

    public List<TeacherDetail> getTeachers() {
        return teachers;
    }

    public boolean isShowUserReport() {
        // Null-safe: a missing report state means the report is not shown.
        return lessonUserReportState != null && lessonUserReportState.show;
    }

    public String getUserReportUrl() {
        // Returns an empty string instead of null when the report state is absent, so callers need
        // no null check on the URL.
        return lessonUserReportState == null ? "" : lessonUserReportState.url;
    }

    public boolean isWithMentor() {
        return withMentor;
    }

    public Team getTeam() {
        return team;
    }

    public String getTeamH5Url() {
        return teamH5Url;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isHiddenEnabled() {
        return hiddenEnabled;
    }

    public String getRankListUrl() {
        return rankListUrl;
    }

    public boolean isRankListUnseen() {
        return rankListUnseen;
    }

    public RankListType getRankListType() {
        // RankListType.fromValue never returns null; unmatched strings become unknown.
        return RankListType.fromValue(rankListType);
    }

    public boolean isDisplayMaterials() {
        return displayMaterials;
    }

    public TeacherDesc getTeacherDesc() {
        return this.teacherDesc;
    }

    @NonNull
    public ChatGroupType getGroupType() {
        // The NonNull mark promises callers a value for whatever groupType holds, including null.
        return ChatGroupType.fromString(this.groupType);
    }

    public QQGroup getQqGroup() {
        return qqGroup;
    }

    public LessonGroup getLessonGroup() {
        return lessonGroup;
    }

    public String getToastForGroupUnCreated() {
        return toastForGroupUnCreated;
    }

    /**
     * Its public fields are read only through isShowUserReport and getUserReportUrl, which keeps
     * the null handling in those two places.
     */
    private static class LessonUserReportState extends BaseData implements UnProguard {
        private static final long serialVersionUID = 3250428800621849450L;

        public boolean show;
        public String url;
    }

    public static class TeacherDesc extends BaseData {
        private static final long serialVersionUID = 2520518725979085760L;
        private String title;
        private List<String> intros;

        public String getTitle() {
            return title;
        }

        public List<String> getIntros() {
            return intros;
        }
    }

    /**
     * True when the lesson has no mentor or when a team is already set; withMentor true with team
     * null gives false, while withMentor false gives true whatever team holds.
     */
    public boolean isAfterDistributeClass() {
        return !withMentor || team != null;
    }

    /**
     * 更新大纲条目的Label信息
     */
    public void updateOutlineLabels(List<AgendaLabels> agendaLabelses) {
        // Returns early when there are no labels, no outline or no sections; getSections turns a
        // null list into an empty one, so the empty check covers both cases.
        if (CollectionUtils.isEmpty(agendaLabelses) || outline == null || CollectionUtils.isEmpty(outline.getSections())) {
            return;
        }

        // Works on a copy so that removing matched labels never changes the caller's list.
        List<AgendaLabels> toUpdateLabels = new ArrayList<>(agendaLabelses);

        for (LessonDetailOutlineSection section : outline.getSections()) {
            if (CollectionUtils.isEmpty(section.getAgendaItems())) {
                continue;
            }

            for (AgendaListItem agendaListItem : section.getAgendaItems()) {
                // An index loop rather than for-each, because the matched entry is removed inside
                // the loop; the break right after the removal keeps the index from going stale.
                for (int i = 0; i < toUpdateLabels.size(); i++) {
                    AgendaLabels agendaLabels = toUpdateLabels.get(i);
                    // A label applies only when both its id and its type equal the item's.
                    if (agendaLabels.getId() != agendaListItem.getId()) {
                        continue;
                    }

                    if (agendaLabels.getType() != agendaListItem.getType()) {
                        continue;
                    }

                    agendaListItem.setLabels(agendaLabels.getLabels());
                    agendaListItem.setUserJamReportCreated(agendaLabels.isUserJamReportCreated());
                    agendaListItem.setWithHomework(agendaLabels.isWithHomework());
                    agendaListItem.setMyHomeworkStatus(agendaLabels.getMyHomeworkStatus());
                    // Removing the used label shrinks the search for later items, so one label
                    // never updates two items. For labels [id 5, id 7] and an item with id 7 of
                    // the same type, index 0 is skipped, index 1 is applied and removed, and [id
                    // 5] is left for the next item. With duplicate labels, the first goes to the
                    // first matching item and the next to a later one.
                    toUpdateLabels.remove(i);
                    break;
                }
            }
        }
    }
}
