/*
 * AspectJ around-closure that calls the fragment's destroyAdvice with the fragment and JoinPoint
 * from state slots 0 and 1, always returning null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonOverviewDestroyClosure extends AroundClosure {
    public LessonOverviewDestroyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LessonOverviewFragment.destroyAdvice((LessonOverviewFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
