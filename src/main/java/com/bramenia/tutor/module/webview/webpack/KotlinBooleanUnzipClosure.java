/*
 * AspectJ around-advice closure. run calls UnzipTask.deliverResultBody with the captured task,
 * with state[1] unboxed to a boolean and with the join point, then returns null because there is
 * no value.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class KotlinBooleanUnzipClosure extends AroundClosure {
    public KotlinBooleanUnzipClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        UnzipTask.deliverResultBody((UnzipTask) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
