/*
 * Lets AspectJ advice around an incoming radio message resume into
 * SingleQuizPresenterClosure7.onRadioMessageAdvice, with the message and its metadata captured
 * when the closure was built.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleRadioMessageClosure extends AroundClosure {
    public HandleRadioMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The metadata comes before the message in state, and the casts depend on that order.
        SingleQuizPresenterClosure7.onRadioMessageAdvice((SingleQuizPresenterClosure7) state[0], (RadioMessageMeta) state[1], (IRadioMessage) state[2], (JoinPoint) state[3]);
        return null;
    }
}
