/*
 * Calls CaptureAction.applyResultCode with the stored action, int code and join point once the
 * around advice proceeds.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntBodyClosure extends AroundClosure {
    public IntBodyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The int was boxed into state[1] and is unboxed here by Conversions.intValue before the
        // call, so state[1] must hold a numeric wrapper.
        CaptureAction.applyResultCode(
                (CaptureAction) state[0],
                Conversions.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
