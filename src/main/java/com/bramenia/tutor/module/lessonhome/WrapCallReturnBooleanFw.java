/*
 * Replays LessonHomeFragment.wrapCallReturnBooleanFwBody on run with the stored
 * LessonHomeListParams and returns the boolean result boxed.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallReturnBooleanFw extends AroundClosure {
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Exceptions propagate since run declares throws Throwable; slots are fragment, params,
        // join point.
        boolean result = LessonHomeFragment.wrapCallReturnBooleanFwBody((LessonHomeFragment) state[0], (LessonHomeListParams) state[1], (JoinPoint) state[2]);
        return Conversions.booleanObject(result);
    }

    public WrapCallReturnBooleanFw(Object[] objArr) {
        super(objArr);
    }
}
