/*
 * Resumes MomentPresenterImpl's moment loading from an around advice, passing along the captured
 * Kotlin callback.
 */
package com.bramenia.tutor.module.moment.timeline;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FunctionCallbackAdviceClosure extends AroundClosure {
    public FunctionCallbackAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 holds a one-argument Kotlin function that is handed unchanged to the body, and
        // nothing is returned.
        MomentPresenterImpl.loadMoments((MomentPresenterImpl) state[0], (Function1) state[1], (JoinPoint) state[2]);
        return null;
    }
}
