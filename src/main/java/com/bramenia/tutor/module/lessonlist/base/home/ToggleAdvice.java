/*
 * Lets an around advice proceed into LessonChannelsFragment.toggle. The int argument in slot 1 is
 * stored boxed and unboxed by Conversions.intValue; the fragment is in slot 0 and the join point
 * in slot 2.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ToggleAdvice extends AroundClosure {
    public ToggleAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        LessonChannelsFragment.toggle((LessonChannelsFragment) state1[0], org.aspectj.runtime.internal.Conversions.intValue(state1[1]), (JoinPoint) state1[2]);
        return null;
    }
}
