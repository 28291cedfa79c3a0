/*
 * When around advice proceeds, run passes the view and join point stored in this.state to
 * MultiQuizModuleView.doShowLoading and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizStateTrackerShowClosure extends AroundClosure {
    public QuizStateTrackerShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizModuleView.doShowLoading((MultiQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
