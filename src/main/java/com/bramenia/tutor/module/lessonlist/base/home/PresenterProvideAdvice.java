/*
 * Lets an around advice proceed into LessonChannelsFragment.provide with the fragment and join
 * point from slots 0 and 1, and returns its result unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterProvideAdvice extends AroundClosure {
    public PresenterProvideAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        return LessonChannelsFragment.provide((LessonChannelsFragment) state1[0], (JoinPoint) state1[1]);
    }
}
