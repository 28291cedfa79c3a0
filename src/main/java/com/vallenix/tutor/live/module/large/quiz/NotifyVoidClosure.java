/*
 * Lets AspectJ advice resume into SingleQuizPresenter$10$1.notifyVoidBody with the captured
 * instance and argument.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotifyVoidClosure extends AroundClosure {
    public NotifyVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Void has no instances, so the argument taken from state[1] can only ever be null.
        SingleQuizPresenter$10$1.notifyVoidBody((SingleQuizPresenter$10$1) state[0], (Void) state[1], (JoinPoint) state[2]);
        return null;
    }
}
