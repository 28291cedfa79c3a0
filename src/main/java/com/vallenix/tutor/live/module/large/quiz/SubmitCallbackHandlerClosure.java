/*
 * Around-advice closure whose run passes the captured SubmitCallbackHandler and join point to
 * SubmitCallbackHandler.prepareAdvice and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitCallbackHandlerClosure extends AroundClosure {
    public SubmitCallbackHandlerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubmitCallbackHandler.prepareAdvice((SubmitCallbackHandler) state[0], (JoinPoint) state[1]);
        return null;
    }
}
