package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure: run calls showProgressBar with the fragment and join point from state
 * and returns that call's result to the caller unchanged.
 */
public class ObjectResultFragmentClosure extends AroundClosure {

    public ObjectResultFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return LessonOverviewFragment.showProgressBar((LessonOverviewFragment) state[0], (JoinPoint) state[1]);
    }
}
