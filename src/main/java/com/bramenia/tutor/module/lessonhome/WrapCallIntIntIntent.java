/*
 * Performs LessonHomeFragment.wrapCallIntIntIntentBody on run with two unboxed ints and an Intent
 * taken from the stored state.
 */
package com.bramenia.tutor.module.lessonhome;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallIntIntIntent extends AroundClosure {
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are fragment, int, int, Intent, join point; the two ints reach the body in their
        // stored order.
        LessonHomeFragment.wrapCallIntIntIntentBody((LessonHomeFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }

    public WrapCallIntIntIntent(Object[] objArr) {
        super(objArr);
    }
}
