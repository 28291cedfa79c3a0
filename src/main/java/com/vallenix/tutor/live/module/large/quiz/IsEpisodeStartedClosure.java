/*
 * Lets around advice proceed into isEpisodeStarted of SingleQuizPresenter.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsEpisodeStartedClosure extends AroundClosure {
    public IsEpisodeStartedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run must return an Object, so the primitive boolean result is boxed with
        // Conversions.booleanObject before it goes back to the advice.
        return Conversions.booleanObject(SingleQuizPresenter.isEpisodeStarted_aroundBody14((SingleQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
