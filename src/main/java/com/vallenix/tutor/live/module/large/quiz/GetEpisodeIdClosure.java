/*
 * Proceeds into MultiQuizPresenter.getEpisodeId_aroundBody10 for around advice, reading the
 * presenter and join point from the closure state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetEpisodeIdClosure extends AroundClosure {
    public GetEpisodeIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed to an Integer so run can return it as an Object.
        return Conversions.intObject(MultiQuizPresenter.getEpisodeId_aroundBody10((MultiQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
