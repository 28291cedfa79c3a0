/*
 * Wraps a cached Lesson and reads its id, category and name straight from it, so lesson must be
 * set before any getter is called.
 */
package com.vallenix.tutor.module.offlinecache.data;

import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.data.common.Subject;
import com.vallenix.tutor.data.course.lesson.Lesson;
import com.vallenix.tutor.data.course.lesson.LessonCategory;

public class LessonOfflineCacheProduct extends BaseOfflineCacheProduct {

    private Lesson lesson;

    public int getLessonId() {
        return lesson.getId();
    }

    public LessonCategory getLessonCategory() {
        return lesson.getCategory();
    }

    public String getName() {
        return lesson.getName();
    }

    /**
     * Uses the lesson's TedLabel as the subject name when it is non-empty, and otherwise falls
     * back to the inherited subject.
     */
    @Override
    public Subject getSubject() {
        return StringUtils.isEmpty(lesson.getTedLabel()) ? super.getSubject() : new Subject(lesson.getTedLabel());
    }
}
