/*
 * Performs LessonHomeFragment.wrapCallFloatIntIntBody on run and hands its float result back as an
 * object, the form run must return.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallFloatIntInt extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        float result = LessonHomeFragment.wrapCallFloatIntIntBody((LessonHomeFragment) state[0], Conversions.floatValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        // Conversions.floatObject boxes the primitive, so a result of 0.5f becomes a Float holding
        // 0.5.
        return Conversions.floatObject(result);
    }

    public WrapCallFloatIntInt(Object[] objArr) {
        super(objArr);
    }
}
