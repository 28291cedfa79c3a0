/*
 * Lets around advice proceed into MultiQuizPresenter.onLiveQuizState_aroundBody38 with the
 * captured presenter, flag and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnLiveQuizStateClosure extends AroundClosure {
    public OnLiveQuizStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[1] holds a boxed Boolean, which Conversions.booleanValue unboxes before the call.
        MultiQuizPresenter.onLiveQuizState_aroundBody38((MultiQuizPresenter) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
