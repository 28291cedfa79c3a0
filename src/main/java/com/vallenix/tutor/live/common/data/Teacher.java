/*
 * Teacher record whose course name and id come from the attached course if there is one, and
 * otherwise from the subject.
 */
package com.vallenix.tutor.live.common.data;

import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.course.Course;

public class Teacher extends BaseData {
    public int id;
    public String nickname;
    public IdName subject;
    public String avatar;
    public String desc;
    private Course course;

    /**
     * Prefers the course over the subject; with neither set it returns an empty string rather than
     * null.
     */
    public String getCourseName() {
        if (course != null) {
            return course.getName();
        } else if (subject != null) {
            return subject.getName();
        }
        return "";
    }

    /**
     * Uses the same fallback order as getCourseName and returns 0 when both course and subject are
     * null.
     */
    public int getCourseId() {
        if (course != null) {
            return course.getId();
        } else if (subject != null) {
            return subject.getId();
        }
        return 0;
    }

    public int getId() {
        return id;
    }
}
