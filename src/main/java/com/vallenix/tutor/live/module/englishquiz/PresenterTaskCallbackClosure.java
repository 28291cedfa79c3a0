/*
 * Lets around advice run PresenterTaskCallback.invoke with the callback in state[0] and the join
 * point in state[1], returning null once it completes.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterTaskCallbackClosure extends AroundClosure {
    public PresenterTaskCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PresenterTaskCallback.invoke((PresenterTaskCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
