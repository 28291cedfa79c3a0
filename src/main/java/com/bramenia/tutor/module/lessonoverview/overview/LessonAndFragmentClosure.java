package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run passes the fragment, Lesson and join point from its state to
 * getHeaderSubTitle, discards whatever that call yields and returns null.
 */
public class LessonAndFragmentClosure extends AroundClosure {

    public LessonAndFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.getHeaderSubTitle((LessonOverviewFragment) state[0], (Lesson) state[1], (JoinPoint) state[2]);
        return null;
    }
}
