package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ReturnValueClosure extends AroundClosure {
    public ReturnValueClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 is passed as a plain Object with no cast. The body's return value is handed back
        // unchanged.
        return SaveImageCoroutine.invokeSuspendAroundBody((SaveImageCoroutine) state[0], state[1], (JoinPoint) state[2]);
    }
}
