/*
 * Around-advice closure that passes a long value to MultiQuizModuleView.doShowCountdown for the
 * captured view.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowCountdownClosure extends AroundClosure {
    public ShowCountdownClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The long is stored boxed in state[1] and unboxed by Conversions.longValue before the
        // call; state is [view, value, joinPoint].
        MultiQuizModuleView.doShowCountdown((MultiQuizModuleView) this.state[0], Conversions.longValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
