/*
 * Defers MaterialAspect.setCallbackAdvice with the aspect, MaterialCallback and JoinPoint in slot
 * order. The run method ignores its args and returns null.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetCallbackClosure extends AroundClosure {
    public SetCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        MaterialAspect.setCallbackAdvice((MaterialAspect) obj[0], (MaterialCallback) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
