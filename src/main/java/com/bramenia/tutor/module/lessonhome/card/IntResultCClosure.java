/*
 * Wraps LessonCardPresenter.readLessonId: the presenter sits in state slot 0 and the join point in
 * slot 1. The int result is boxed through Conversions.intObject because run returns an Object.
 */
package com.bramenia.tutor.module.lessonhome.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultCClosure extends AroundClosure {

    public IntResultCClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardPresenter ajc$this = (LessonCardPresenter) state[0];
        return Conversions.intObject(LessonCardPresenter.readLessonId(ajc$this, (JoinPoint) state[1]));
    }
}
