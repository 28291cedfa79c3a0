/*
 * Around-closure that calls HomeworkVideoFragment.adviceGoBack with the fragment and join point
 * from state slots 0 and 1. It returns null because the call yields no value.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkAspectClosureE extends AroundClosure {
    public HomeworkAspectClosureE(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeworkVideoFragment.adviceGoBack((HomeworkVideoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
