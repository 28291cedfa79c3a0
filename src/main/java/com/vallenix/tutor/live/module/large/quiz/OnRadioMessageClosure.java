/*
 * Proceeds into MultiQuizPresenter.onRadioMessage_aroundBody12 for around advice, passing the
 * presenter, the IRadioMessage and the join point from the closure state, in that order.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnRadioMessageClosure extends AroundClosure {
    public OnRadioMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizPresenter.onRadioMessage_aroundBody12((MultiQuizPresenter) state[0], (IRadioMessage) state[1], (JoinPoint) state[2]);
        // There is no result to forward.
        return null;
    }
}
