/*
 * Invokes MultiQuizPresenter$4.loadQuestions as an around-advice closure, with the instance and
 * join point captured when it was built.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadQuestionsClosure extends AroundClosure {
    public LoadQuestionsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Anything thrown by loadQuestions propagates to the caller, as run declares Throwable.
        MultiQuizPresenter$4.loadQuestions((MultiQuizPresenter$4) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
