/*
 * Around-advice closure: run hands the captured presenter and join point to
 * SingleQuizPresenter.fetchServerCorrectCount_aroundBody74 and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchServerCorrectCountClosure extends AroundClosure {
    public FetchServerCorrectCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _state) {
        // Uses the state stored by the constructor, not the _state argument, so arguments passed
        // to proceed do not reach the call.
        Object[] state = this.state;
        SingleQuizPresenter.fetchServerCorrectCount_aroundBody74((SingleQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
