/*
 * One episode (lesson) with its times, teacher, fee, room and live states, and exercise summaries.
 * The title helpers combine the teacher's nickname, the course name and the category text from
 * LectureCategory, while getSchedules guards the sub-time list against null.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.EpisodeContent;
import com.vallenix.tutor.common.data.EpisodeLiveInfo;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.common.data.TimeRangeData;

import java.util.LinkedList;
import java.util.List;

/**
 * 讲次
 *
 */
public class Episode extends TimeRangeData {
    public int id;
    public String name;
    public String phase; // 学段
    public String category; // 课程类型
    private List<Schedule> subTimes;
    public Teacher teacher;
    public String pincode;
    public float paidFee;
    public boolean amendTime; // 是否修改了时间
    public boolean modifiable; // 是否可以修改时间
    public int classHour; // 课时信息

    public EpisodeContent content; // 讲次内容

    public EpisodeLiveInfo liveInfo;
    public String liveStatus; // (initialized|converting|living|replay) 直播状态
    public String teacherRoomStatus; // (pcIn|mobileIn|leave)

    public String studentRoomStatus; // (pcIn|mobileIn|leave)

    public Episode$EpisodeExerciseMeta preClassExercise; // 课前练习
    public Episode$EpisodeExerciseMeta inClassExercise; // 课中练习
    public Episode$EpisodeExerciseMeta postClassExercise; // 课后练习

    /**
     * Requires teacher and teacher.course to be non-null; the category text is added only when
     * category is a known LectureCategory value, e.g. nickname "T", course "数学" and category
     * "oneOnOne" give "T 数学1对1辅导".
     */
    public String joinTitle() {
        StringBuilder sb = new StringBuilder();
        sb.append(teacher.nickname).append(" ").append(teacher.course.name);
        LectureCategory typ = LectureCategory.fromValue(category);
        if (typ != null) {
            sb.append(typ.getDesc());
        }
        return sb.toString();
    }

    public String joinTitleReverse() {
        StringBuilder sb = new StringBuilder();
        sb.append(teacher.course.name);
        LectureCategory typ = LectureCategory.fromValue(category);
        if (typ != null) {
            sb.append(typ.getDesc());
        }
        return sb.append(" ").append(teacher.nickname).toString();
    }

    public List<Schedule> getSchedules() {
        // A missing list gives a new empty list on each call, so adding to it does not change the
        // episode.
        return subTimes != null ? subTimes : new LinkedList<Schedule>();
    }
}
