/*
 * AspectJ around-closure that calls the fragment's initAdvice with the fragment and JoinPoint from
 * state slots 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonOverviewInitClosure extends AroundClosure {
    public LessonOverviewInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        LessonOverviewFragment.initAdvice((LessonOverviewFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
