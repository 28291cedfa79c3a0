/*
 * Carries exercise counts, keeping the prestudy count apart and summing the other three kinds into
 * one total.
 */
package com.bramenia.tutor.module.lessonhome.model;

import com.vallenix.tutor.common.model.BaseData;

public class StudentLessonExerciseSummary extends BaseData
{
    private int prestudyCount;
    private int homeworkCount;
    private int animationPracticeCount;
    private int rolePlayCount;

    public int getPrestudyCount()
    {
        return prestudyCount;
    }

    public int getSummaryCount()
    {
        // For example, 2 homework, 1 animation and 3 role-play give 6, and prestudy is excluded.
        return homeworkCount + animationPracticeCount + rolePlayCount;
    }
}
