/*
 * Lets an around advice proceed into HomeZebraLessonFragment.isVisible with the fragment and join
 * point in slots 0 and 1. The boolean answer is boxed because run returns Object.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsVisibleAdvice extends AroundClosure {
    public IsVisibleAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        return Conversions.booleanObject(HomeZebraLessonFragment.isVisible((HomeZebraLessonFragment) state1[0], (JoinPoint) state1[1]));
    }
}
