/*
 * Lets an around advice proceed into LessonChannelsFragment.resolve with the fragment and join
 * point from slots 0 and 1, and returns the result unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResolveAdvice extends AroundClosure {
    public ResolveAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        return LessonChannelsFragment.resolve((LessonChannelsFragment) state1[0], (JoinPoint) state1[1]);
    }
}
