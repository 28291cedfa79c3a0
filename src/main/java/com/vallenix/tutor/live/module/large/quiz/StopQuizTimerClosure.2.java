package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the timer stop body; state holds the view and then the join
 * point.
 */
public class StopQuizTimerClosure extends AroundClosure {
    public StopQuizTimerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizModuleView.stopQuizTimerBody((SingleQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
