/*
 * Lets an around advice proceed into LessonChannelsFragment.count with the fragment in slot 0 and
 * the join point in slot 1. The int result is boxed through Conversions because run returns
 * Object.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CountAdvice extends AroundClosure {
    public CountAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(LessonChannelsFragment.count((LessonChannelsFragment) state1[0], (JoinPoint) state1[1]));
    }
}
