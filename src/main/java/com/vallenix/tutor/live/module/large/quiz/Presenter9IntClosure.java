/*
 * Proceeds into MultiQuizPresenter$9.queryQuestionId for around advice, passing the captured
 * instance, the Integer argument and the join point, and returns its result unchanged.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Presenter9IntClosure extends AroundClosure {
    public Presenter9IntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return MultiQuizPresenter$9.queryQuestionId((MultiQuizPresenter$9) state[0], (Integer) state[1], (JoinPoint) state[2]);
    }
}
