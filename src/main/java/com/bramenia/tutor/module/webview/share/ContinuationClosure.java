package com.bramenia.tutor.module.webview.share;

import kotlin.coroutines.Continuation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ContinuationClosure extends AroundClosure {
    public ContinuationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 stays untyped and slot 2 must be a Continuation. Whatever the body returns is
        // returned from proceed.
        return SaveImageCoroutine.createAroundBody((SaveImageCoroutine) state[0], state[1], (Continuation) state[2], (JoinPoint) state[3]);
    }
}
