/*
 * Lets AspectJ run MaterialAspect.removeCallbackAdvice later. Slot 0 is the aspect, slot 1 the
 * MaterialCallback and slot 2 the JoinPoint, and run returns null.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveCallbackClosure extends AroundClosure {
    public RemoveCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        MaterialAspect.removeCallbackAdvice((MaterialAspect) obj[0], (MaterialCallback) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
