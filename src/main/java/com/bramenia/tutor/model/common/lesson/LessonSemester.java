/*
 * Semester attached to a lesson: an id plus a raw type string that SemesterType.fromValue
 * interprets. getTypeString turns the type into a localized label, choosing between system-lesson
 * and regular wording.
 */
package com.bramenia.tutor.model.common.lesson;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.data.course.lesson.SemesterType;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.model.TutorResources;

public class LessonSemester extends BaseData {
    private int id;
    private String type;

    public int getId() {
        return id;
    }

    public SemesterType getType() {
        return SemesterType.fromValue(type);
    }

    /**
     * Parses the type once, then picks the matching string resource for the season. For example,
     * SUMMER with isSystemLesson true reads tutor_system_lesson_semester_summer, and with false
     * reads tutor_lesson_semester_summer. Any type other than the four seasons gives an empty
     * string rather than null.
     */
    public String getTypeString(boolean isSystemLesson) {
        SemesterType semesterType = SemesterType.fromValue(this.type);
        if (semesterType == SemesterType.SPRING) {
            return ResourceUtils.getString3(isSystemLesson ? TutorResources.StringIds.tutor_system_lesson_semester_spring : TutorResources.StringIds.tutor_lesson_semester_spring);
        } else if (semesterType == SemesterType.SUMMER) {
            return ResourceUtils.getString3(isSystemLesson ? TutorResources.StringIds.tutor_system_lesson_semester_summer : TutorResources.StringIds.tutor_lesson_semester_summer);
        } else if (semesterType == SemesterType.AUTUMN) {
            return ResourceUtils.getString3(isSystemLesson ? TutorResources.StringIds.tutor_system_lesson_semester_autumn : TutorResources.StringIds.tutor_lesson_semester_autumn);
        } else if (semesterType == SemesterType.WINTER) {
            return ResourceUtils.getString3(isSystemLesson ? TutorResources.StringIds.tutor_system_lesson_semester_winter : TutorResources.StringIds.tutor_lesson_semester_winter);
        } else {
            return "";
        }
    }
}
