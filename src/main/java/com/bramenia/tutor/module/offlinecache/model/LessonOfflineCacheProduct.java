/*
 * Offline-cache entry for a single lesson. It exposes the wrapped Lesson's id, category and name,
 * and derives the subject from the lesson's label.
 */
package com.bramenia.tutor.module.offlinecache.model;

import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.LessonCategory;

/**
 * 离线课列表课程
 * 
 */
public class LessonOfflineCacheProduct extends BaseOfflineCacheProduct
{
    private Lesson lesson;
    
    /** 获取课程 id */
    public int getLessonId()
    {
        // The getters here dereference lesson, so it must be set, for example by deserialization.
        return lesson.getId();
    }
    
    /** 获取课程类型 */
    public LessonCategory getLessonCategory()
    {
        return lesson.getCategory();
    }
    
    public String getName()
    {
        return lesson.getName();
    }
    
    @Override
    public Subject getSubject()
    {
        // A non-empty lesson label builds a new Subject from that label. Otherwise the parent's
        // subject is used.
        return StringUtils.isEmpty(lesson.getTedLabel()) ? super.getSubject() : new Subject(lesson.getTedLabel());
    }
}
