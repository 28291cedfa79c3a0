/*
 * Replays LessonHomeFragment.wrapCallReturnABody on run and returns whatever object it produces
 * unchanged.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallReturnA extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Needs only two slots: the fragment and the join point.
        return LessonHomeFragment.wrapCallReturnABody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
    }

    public WrapCallReturnA(Object[] objArr) {
        super(objArr);
    }
}
