/*
 * Lets around advice proceed into MultiQuizPresenterRewardCloseAction.invoke_aroundBody0 and
 * returns that body's result, using the action instance and join point from state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Presenter11NestedClosure extends AroundClosure {
    public Presenter11NestedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return MultiQuizPresenterRewardCloseAction.invoke_aroundBody0((MultiQuizPresenterRewardCloseAction) state[0], (JoinPoint) state[1]);
    }
}
