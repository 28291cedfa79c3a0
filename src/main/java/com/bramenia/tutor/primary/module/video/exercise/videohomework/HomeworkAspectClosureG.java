/*
 * Around-closure that returns the result of HomeworkVideoFragment.adviceGetVideoLayoutConfig as
 * is. The fragment and join point come from state slots 0 and 1.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkAspectClosureG extends AroundClosure {
    public HomeworkAspectClosureG(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HomeworkVideoFragment.adviceGetVideoLayoutConfig((HomeworkVideoFragment) state[0], (JoinPoint) state[1]);
    }
}
