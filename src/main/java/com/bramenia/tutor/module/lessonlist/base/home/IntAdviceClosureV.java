/*
 * Resumes the intercepted scroll-range query by running scrollRangeBody on the captured
 * LessonChannelsFragment and returning its int boxed for the advice.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntAdviceClosureV extends AroundClosure {
    public IntAdviceClosureV(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads only the stored state; the run arguments are unused.
        Object[] state = this.state;
        return Conversions.intObject(LessonChannelsFragment.scrollRangeBody((LessonChannelsFragment) state[0], (JoinPoint) state[1]));
    }
}
