/*
 * When around advice proceeds, run forwards the captured view and join point to
 * MultiQuizModuleView.doOnDetached and returns null to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizStateTrackerClosure extends AroundClosure {
    public QuizStateTrackerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizModuleView.doOnDetached((MultiQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
