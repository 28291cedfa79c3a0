/*
 * Resumes MomentPresenterImpl's praise action from an around advice, forwarding the captured id,
 * flag and two Kotlin callbacks.
 */
package com.bramenia.tutor.module.moment.timeline;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongBooleanCallbackAdviceClosure extends AroundClosure {
    public LongBooleanCallbackAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The six slots follow the body's order: presenter, boxed id, boxed flag, one-argument
        // callback, no-argument callback, join point. Only the two primitives are unboxed.
        MomentPresenterImpl.praiseMoment((MomentPresenterImpl) state[0], Conversions.longValue(state[1]), Conversions.booleanValue(state[2]), (Function1) state[3], (Function0) state[4], (JoinPoint) state[5]);
        return null;
    }
}
