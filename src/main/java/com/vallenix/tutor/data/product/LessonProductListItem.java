/*
 * List item for a lesson product that adds a lesson id, a lesson category and an optional
 * tedLabel, which can replace the inherited subject.
 */
package com.vallenix.tutor.data.product;

import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.data.common.Subject;
import com.vallenix.tutor.data.course.lesson.LessonCategory;

public class LessonProductListItem extends BaseProductListItem
{
    private static final long serialVersionUID = -2700076679814118273L;
    private int lessonId;
    private LessonCategory lessonCategory;
    private String tedLabel;

    public int getLessonId()
    {
        return lessonId;
    }

    public LessonCategory getLessonCategory()
    {
        return lessonCategory;
    }

    /**
     * A non-empty tedLabel builds a new Subject from it on every call. Otherwise the subject from
     * the base class is returned unchanged.
     */
    @Override
    public Subject getSubject()
    {
        return !StringUtils.isEmpty(tedLabel)?new Subject(tedLabel):super.getSubject();
    }
}
