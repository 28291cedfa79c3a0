package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.taskmanager.Cancelable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class TaskCallbackFlagClosure extends AroundClosure {
    public TaskCallbackFlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 2 holds a boxed Boolean. Conversions.booleanValue unboxes it before the call, and
        // the join point moves to slot 3.
        ShareCallback.taskCallbackFlagAroundBody((ShareCallback) state[0], (Cancelable) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
