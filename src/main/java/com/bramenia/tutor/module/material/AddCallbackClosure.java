/*
 * Wraps a captured state array so AspectJ can later run MaterialAspect.addCallbackAdvice. The run
 * method ignores its args and always returns null.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddCallbackClosure extends AroundClosure {
    public AddCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        MaterialAspect.addCallbackAdvice((MaterialAspect) obj[0], (MaterialCallback) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
