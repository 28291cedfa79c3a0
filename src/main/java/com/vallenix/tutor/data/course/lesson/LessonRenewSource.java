/*
 * Holds the lesson id and team id of a renewal source. It has getters but no setters, so both ids
 * stay 0 unless code outside this class assigns them.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

public class LessonRenewSource
        extends BaseData
{
    private int renewSourceLessonId;

    private int renewSourceTeamId;

    public int getRenewSourceLessonId()
    {
        return this.renewSourceLessonId;
    }

    public int getRenewSourceTeamId()
    {
        return this.renewSourceTeamId;
    }
}
