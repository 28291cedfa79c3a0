/*
 * Resumes the intercepted scroll-offset query by running scrollOffsetBody on the captured
 * LessonChannelsFragment and returning its int boxed for the advice.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntAdviceClosureW extends AroundClosure {
    public IntAdviceClosureW(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Expects the fragment in slot 0 and the JoinPoint in slot 1.
        return Conversions.intObject(LessonChannelsFragment.scrollOffsetBody((LessonChannelsFragment) state[0], (JoinPoint) state[1]));
    }
}
