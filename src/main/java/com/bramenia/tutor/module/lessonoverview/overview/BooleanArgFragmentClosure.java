/*
 * AspectJ around closure whose run ignores its argument and forwards the stored state (fragment, a
 * boxed boolean unboxed by Conversions, then join point) to reload, returning null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanArgFragmentClosure extends AroundClosure {

    public BooleanArgFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonOverviewFragment.reload((LessonOverviewFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
