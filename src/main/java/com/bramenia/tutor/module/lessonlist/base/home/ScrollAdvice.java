/*
 * Lets an around advice proceed into LessonChannelsFragment.onScroll. Slots 1 to 3 hold boxed int,
 * float and int values, which Conversions unboxes in that order. The fragment is in slot 0 and the
 * join point in slot 4.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScrollAdvice extends AroundClosure {
    public ScrollAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        LessonChannelsFragment.onScroll((LessonChannelsFragment) state1[0], org.aspectj.runtime.internal.Conversions.intValue(state1[1]), org.aspectj.runtime.internal.Conversions.floatValue(state1[2]), org.aspectj.runtime.internal.Conversions.intValue(state1[3]), (JoinPoint) state1[4]);
        return null;
    }
}
