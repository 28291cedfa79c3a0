/*
 * Lets around advice run PresenterCallback.invoke with the callback in state[0] and the join point
 * in state[1]. Anything thrown passes out of run, which declares Throwable.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterCallbackClosure extends AroundClosure {
    public PresenterCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PresenterCallback.invoke((PresenterCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
