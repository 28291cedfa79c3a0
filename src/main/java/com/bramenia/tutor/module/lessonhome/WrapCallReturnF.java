/*
 * Replays LessonHomeFragment.wrapCallReturnFBody on run and passes its object result straight
 * back.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallReturnF extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads two slots: the fragment, then the join point.
        return LessonHomeFragment.wrapCallReturnFBody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
    }

    public WrapCallReturnF(Object[] objArr) {
        super(objArr);
    }
}
