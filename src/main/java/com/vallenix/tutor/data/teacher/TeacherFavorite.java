/*
 * A favorited teacher together with the course, category and study phase it was saved under, each
 * read through a converting getter.
 */
package com.vallenix.tutor.data.teacher;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.data.StudyPhase;
import com.vallenix.tutor.common.data.course.Course;

/**
 * 老师收藏实体
 * 
 * 
 */
public class TeacherFavorite extends TeacherBasic
{
    private Course course;

    private String category;

    private String phase;

    /**
     * Prefers the course name, then the inherited subject's name, and returns an empty string when
     * both are null. getCourseId follows the same order, ending with 0.
     */
    public String getCourseName()
    {
        return course != null ? course.getName() : (getSubject() != null ? getSubject().getName() : "");
    }
    
    public int getCourseId()
    {
        return course != null ? course.getId() : (getSubject() != null ? getSubject().getId() : 0);
    }

    public TeacherCategory getTeacherCategory()
    {
        return TeacherCategory.fromString(category);
    }

    @NonNull
    public StudyPhase getStudyPhase()
    {
        return StudyPhase.fromValue(phase);
    }
}
