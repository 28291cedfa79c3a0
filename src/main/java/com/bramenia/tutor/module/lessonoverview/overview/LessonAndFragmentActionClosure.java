package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure whose run forwards the stored fragment, Lesson and join point, in slots
 * zero to two, to assessmentEntranceVisible and returns null instead of any result.
 */
public class LessonAndFragmentActionClosure extends AroundClosure {

    public LessonAndFragmentActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.assessmentEntranceVisible((LessonOverviewFragment) state[0], (Lesson) state[1], (JoinPoint) state[2]);
        return null;
    }
}
