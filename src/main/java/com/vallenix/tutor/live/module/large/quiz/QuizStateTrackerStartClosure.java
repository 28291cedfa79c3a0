/*
 * Around-advice closure whose run calls MultiQuizModuleView.doOnSubmitting with the captured view
 * and join point; anything thrown propagates, since run declares Throwable.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizStateTrackerStartClosure extends AroundClosure {
    public QuizStateTrackerStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MultiQuizModuleView.doOnSubmitting((MultiQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
