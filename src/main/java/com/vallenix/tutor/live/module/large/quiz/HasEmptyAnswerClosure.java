/*
 * Proceeds into the static MultiQuizPresenter.hasEmptyAnswer_aroundBody20 for around advice; here
 * state[0] holds the answer Map, not a presenter, and state[1] the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasEmptyAnswerClosure extends AroundClosure {
    public HasEmptyAnswerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean is boxed so run can return it as an Object.
        return Conversions.booleanObject(MultiQuizPresenter.hasEmptyAnswer_aroundBody20((Map) state[0], (JoinPoint) state[1]));
    }
}
