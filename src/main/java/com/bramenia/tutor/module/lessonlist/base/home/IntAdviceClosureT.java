/*
 * Lets around advice obtain the real header height by running headerHeightBody on the captured
 * LessonChannelsFragment and boxing the int.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntAdviceClosureT extends AroundClosure {
    public IntAdviceClosureT(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the fragment, slot 1 the JoinPoint.
        return Conversions.intObject(LessonChannelsFragment.headerHeightBody((LessonChannelsFragment) state[0], (JoinPoint) state[1]));
    }
}
