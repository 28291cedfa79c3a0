package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class ValueClosure extends AroundClosure {
    public ValueClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Both argument slots are passed as plain Object without casts. Only the target and join
        // point slots are type-checked.
        return SaveImageCoroutine.invokeAroundBody((SaveImageCoroutine) state[0], state[1], state[2], (JoinPoint) state[3]);
    }
}
