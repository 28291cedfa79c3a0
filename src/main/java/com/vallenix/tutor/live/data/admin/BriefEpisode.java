/*
 * Holds a brief episode summary, including its teacher, timing, lesson and school phase, exposed
 * only through getters. toString joins the values into one debug string.
 */
package com.vallenix.tutor.live.data.admin;

import com.vallenix.tutor.live.common.data.BaseData;

public class BriefEpisode extends BaseData {
    private int id;
    private String name;
    private int teacherId;
    private String teacherName;
    private long startTime;
    private long endTime;
    private String category;
    private int status;
    private long createdTime;
    private long updatedTime;
    private boolean withHomework;
    private int episodeType;
    private boolean withMentor;

    private int lessonId;
    private String lessonName;
    private int subject;
    private String lessonCategory;
    private String phase;
    private boolean internal;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCategory() {
        return category;
    }

    public int getStatus() {
        return status;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public boolean isWithHomework() {
        return withHomework;
    }

    public int getEpisodeType() {
        return episodeType;
    }

    public boolean isWithMentor() {
        return withMentor;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getSubject() {
        return subject;
    }

    public String getLessonCategory() {
        return lessonCategory;
    }

    public String getPhase() {
        return phase;
    }

    public boolean isInternal() {
        return internal;
    }

    @Override
    public String toString() {
        StringBuilder infoBuilder = new StringBuilder();
        // Values are appended with no separators, so id 12 and name "A" read as "12A". episodeType
        // 1 picks the first label and any other value the second. lessonCategory "systemic" picks
        // the first label and anything else, null included, the second. Phase "xiaoxue" or
        // "chuzhong" picks the first or second label, and any other phase the third.
        infoBuilder.append(id)
                .append(name).
                    append(teacherId)
                .append(teacherName)
                .append(category)
                .append(episodeType == 1 ? "普通课" : "辅导课")
                .append(withMentor ? "双师制" : "非双师制")
                .append(lessonId).append(lessonName)
                .append(lessonCategory).append("systemic".equals(lessonCategory) ? "系统班" : "专题课")
                .append(phase).append("xiaoxue".equals(phase) ? "小学" : ("chuzhong".equals(phase) ? "初中" : "高中"));

        return infoBuilder.toString();
    }
}
