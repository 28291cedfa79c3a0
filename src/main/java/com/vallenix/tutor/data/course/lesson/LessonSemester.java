/*
 * Holds a semester id and its raw type string, and turns that string into a SemesterType or a
 * localized label. Both readers parse the stored string again on every call, so an unmatched
 * string gives UNKNOWN and an empty label.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.R;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.ResourceUtils;

public class LessonSemester extends BaseData {
    private int id;//季节id
    private String type;//季节字符串, see {@link SemesterType}

    public int getId() {
        return id;
    }

    public SemesterType getType() {
        return SemesterType.fromValue(type);
    }

    /**
     * Picks one of two string resources for each season, taking the system-lesson variant when
     * isSystemLesson is true. For example "Summer" with false reads tutor_lesson_semester_summer,
     * because the parse ignores case. UNKNOWN falls through every branch and returns "".
     */
    public String getTypeString(boolean isSystemLesson) {
        SemesterType t = SemesterType.fromValue(type);
        return t == SemesterType.SPRING ? ResourceUtils.getString(
            isSystemLesson ? R.string.tutor_system_lesson_semester_spring: R.string.tutor_lesson_semester_spring) :
               t == SemesterType.SUMMER ? ResourceUtils.getString(
               isSystemLesson ? R.string.tutor_system_lesson_semester_summer : R.string.tutor_lesson_semester_summer) :
               t == SemesterType.AUTUMN ? ResourceUtils.getString(
               isSystemLesson ? R.string.tutor_system_lesson_semester_autumn : R.string.tutor_lesson_semester_autumn) :
               t == SemesterType.WINTER ? ResourceUtils.getString(
               isSystemLesson ? R.string.tutor_system_lesson_semester_winter : R.string.tutor_lesson_semester_winter) : "";
    }
}
