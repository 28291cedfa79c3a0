/*
 * Replays LessonHomeFragment.wrapCallZBody on run using the fragment and join point captured at
 * construction.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallZ extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeFragment.wrapCallZBody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
        // Returns null because the body yields nothing.
        return null;
    }

    public WrapCallZ(Object[] objArr) {
        super(objArr);
    }
}
