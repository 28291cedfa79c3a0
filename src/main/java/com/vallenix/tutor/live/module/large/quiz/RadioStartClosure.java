/*
 * Lets AspectJ advice resume into SingleQuizPresenterClosure7.onRadioChannelConnectingAdvice with
 * the instance and join point captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RadioStartClosure extends AroundClosure {
    public RadioStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Nothing is returned, so advice calling proceed receives null.
        SingleQuizPresenterClosure7.onRadioChannelConnectingAdvice((SingleQuizPresenterClosure7) state[0], (JoinPoint) state[1]);
        return null;
    }
}
