/*
 * Lets AspectJ invoke MaterialAspect.getResultAdvice with the aspect in slot 0 and the JoinPoint
 * in slot 1. The run method returns the result as is.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetResultClosure extends AroundClosure {
    public GetResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        return MaterialAspect.getResultAdvice((MaterialAspect) obj[0], (JoinPoint) obj[1]);
    }
}
