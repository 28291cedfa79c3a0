/*
 * AspectJ around-closure that calls the fragment's showAdvice with the fragment and JoinPoint from
 * state slots 0 and 1, returning null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonOverviewShowClosure extends AroundClosure {
    public LessonOverviewShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LessonOverviewFragment.showAdvice((LessonOverviewFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
