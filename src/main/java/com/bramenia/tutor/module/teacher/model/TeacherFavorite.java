/*
 * Teacher entry in the favorites list that keeps category and study phase as raw strings and
 * converts them to TeacherCategory and StudyPhase each time a getter is called.
 */
package com.bramenia.tutor.module.teacher.model;

import android.support.annotation.NonNull;

import com.vallenix.tutor.model.user.StudyPhase;
import com.bramenia.tutor.model.common.teacher.TeacherBasic;
import com.bramenia.tutor.model.common.teacher.TeacherCategory;

/**
 * 我的收藏里的老师信息
 */
public class TeacherFavorite extends TeacherBasic
{
    private String category;
    /**
     * 学段
     */
    private String phase;

    /**
     * @return 老师的类型
     *
     * @see TeacherCategory
     */
    public TeacherCategory getTeacherCategory()
    {
        return TeacherCategory.fromString(category);
    }

    /**
     * @return 老师的学段
     */
    @NonNull
    public StudyPhase getStudyPhase()
    {
        // The conversion runs on every call and its result is not cached.
        return StudyPhase.fromValue(phase);
    }
}
