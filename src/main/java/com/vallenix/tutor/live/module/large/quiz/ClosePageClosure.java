/*
 * Lets AspectJ advice resume into SingleQuizPresenter$11.closePageBody, taking the instance and
 * join point from the captured state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosePageClosure extends AroundClosure {
    public ClosePageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any result of the body is dropped, and proceed callers always get null.
        SingleQuizPresenter$11.closePageBody((SingleQuizPresenter$11) state[0], (JoinPoint) state[1]);
        return null;
    }
}
