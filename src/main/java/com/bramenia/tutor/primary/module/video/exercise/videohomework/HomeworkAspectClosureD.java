/*
 * Around-closure that calls HomeworkVideoFragment.adviceGetLayoutResId with the fragment and join
 * point from state slots 0 and 1. It boxes the int result through Conversions.intObject, since run
 * must return an Object.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeworkAspectClosureD extends AroundClosure {
    public HomeworkAspectClosureD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(HomeworkVideoFragment.adviceGetLayoutResId((HomeworkVideoFragment) state[0], (JoinPoint) state[1]));
    }
}
