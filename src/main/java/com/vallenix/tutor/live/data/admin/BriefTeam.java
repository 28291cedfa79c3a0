/*
 * Team summary with read-only fields, whose toString shows the name followed by the student count
 * in parentheses.
 */
package com.vallenix.tutor.live.data.admin;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.Locale;

public class BriefTeam extends BaseData {
    private int id;
    private String name;
    private int lessonId;
    private String lessonName;
    private int studentCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getStudentCount() {
        return studentCount;
    }

    @Override
    public String toString() {
        // Example: name "A" with 30 students gives "A (30人)". Digits follow the default locale.
        return String.format(Locale.getDefault(), "%s (%d人)", this.name, this.studentCount);
    }
}
