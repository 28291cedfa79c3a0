/*
 * Around-closure that calls HomeworkVideoFragment.adviceDetach with the fragment and join point
 * held in state slots 0 and 1. It ignores run's argument and returns null.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkAspectClosureK extends AroundClosure {
    public HomeworkAspectClosureK(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeworkVideoFragment.adviceDetach((HomeworkVideoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
