/*
 * Resumes fetchRank of the nested class SingleQuizPresenter$12 on behalf of around advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterTwelveClosure extends AroundClosure {
    public PresenterTwelveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the nested instance and slot 1 the JoinPoint; null is returned since the body
        // is void.
        SingleQuizPresenter$12.__fetchRank_aroundBody0((SingleQuizPresenter$12) state[0], (JoinPoint) state[1]);
        return null;
    }
}
