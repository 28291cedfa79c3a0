/*
 * Around closure that ignores its run args and passes the captured CxClosure instance and join
 * point to CxClosure.handleSubmitClick, returning null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitClickClosure extends AroundClosure {

    public SubmitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CxClosure.handleSubmitClick((CxClosure) state[0], (JoinPoint) state[1]);
        return null;
    }
}
