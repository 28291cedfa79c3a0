/*
 * Lets around advice proceed into MultiQuizPresenter.getKeynoteService_aroundBody2 and hands back
 * its result unchanged, using the presenter and join point held in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetKeynoteServiceClosure extends AroundClosure {
    public GetKeynoteServiceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MultiQuizPresenter.getKeynoteService_aroundBody2((MultiQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
