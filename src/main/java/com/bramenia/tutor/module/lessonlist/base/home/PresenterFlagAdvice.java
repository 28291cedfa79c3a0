/*
 * Lets an around advice proceed into LessonChannelsFragment.flag with the fragment in slot 0 and
 * the join point in slot 1. The boolean result is boxed because run returns Object.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PresenterFlagAdvice extends AroundClosure {
    public PresenterFlagAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        return Conversions.booleanObject(LessonChannelsFragment.flag((LessonChannelsFragment) state1[0], (JoinPoint) state1[1]));
    }
}
