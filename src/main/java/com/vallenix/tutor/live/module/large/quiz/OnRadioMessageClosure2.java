/*
 * Around-advice closure that passes a captured IRadioMessage to
 * SingleQuizPresenter.onRadioMessage_aroundBody8 when the advice proceeds, then returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnRadioMessageClosure2 extends AroundClosure {
    public OnRadioMessageClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _state) {
        // Slots are presenter, IRadioMessage and join point, in that order; the args parameter is
        // ignored.
        Object[] state = this.state;
        SingleQuizPresenter.onRadioMessage_aroundBody8((SingleQuizPresenter) state[0], (IRadioMessage) state[1],(JoinPoint) state[2]);
        return null;
    }
}
