package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around closure: run passes the stored fragment, the boxed int from slot one unboxed by
 * Conversions.intValue, and the join point to onIntArg, then returns null.
 */
public class IntArgOnlyClosure extends AroundClosure {

    public IntArgOnlyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonOverviewFragment.onIntArg((LessonOverviewFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
