/*
 * Stores the aspect, two ints, an Intent and the join point. Run unboxes slots 1 and 2 with
 * Conversions.intValue and passes all five, in that order, to intentResultAroundBody, then returns
 * null. Run declares Throwable, so exceptions from the body propagate.
 */
package com.bramenia.tutor.module.littleteacher;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntentResultAdviceClosure extends AroundClosure {
    public IntentResultAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args)
            throws Throwable {
        Object[] state = this.state;
        LittleTeacherAspect.intentResultAroundBody((LittleTeacherAspect) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
