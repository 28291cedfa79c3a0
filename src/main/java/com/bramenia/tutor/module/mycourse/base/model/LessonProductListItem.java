/*
 * List item for a lesson product. It adds a lesson id and category to the base item and lets a
 * non-empty tedLabel take the place of the inherited subject.
 */
package com.bramenia.tutor.module.mycourse.base.model;

import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.model.common.lesson.LessonCategory;

public class LessonProductListItem extends BaseProductListItem
{
    private final static long serialVersionUID = -2700076679814118273L;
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

    @Override
    public Subject getSubject()
    {
        // 特殊处理TED课程, tedLabel和subject的含义相同
        if (!StringUtils.isEmpty(tedLabel))
        {
            // A new Subject object is built on every call and not cached, so the returned
            // instances are never the same object.
            return new Subject(tedLabel);
        }
        return super.getSubject();
    }
}
