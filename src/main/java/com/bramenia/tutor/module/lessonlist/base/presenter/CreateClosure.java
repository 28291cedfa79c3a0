/*
 * AspectJ around closure for the fragment's create step; run unpacks the fragment and join point
 * from state and returns LessonListBaseFragment.create's result to the advice.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateClosure extends AroundClosure {
    public CreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonListBaseFragment.create((LessonListBaseFragment) state[0], (JoinPoint) state[1]);
    }
}
