package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure whose state holds no fragment: slot zero is the Lesson and slot one the
 * join point, and run returns renderLesson's result.
 */
public class LessonResultClosure extends AroundClosure {

    public LessonResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonOverviewFragment.renderLesson((Lesson) state[0], (JoinPoint) state[1]);
    }
}
