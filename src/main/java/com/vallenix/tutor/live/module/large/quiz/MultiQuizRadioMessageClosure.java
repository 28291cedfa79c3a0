/*
 * Around-advice closure that hands a radio message and its RadioMessageMeta to
 * MultiQuizPresenter$7.handleRadioMessage.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultiQuizRadioMessageClosure extends AroundClosure {
    public MultiQuizRadioMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // State order is [handler, meta, message, joinPoint]; failures from handleRadioMessage
        // propagate because run declares Throwable.
        MultiQuizPresenter$7.handleRadioMessage((MultiQuizPresenter$7) this.state[0], (RadioMessageMeta) this.state[1], (IRadioMessage) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
