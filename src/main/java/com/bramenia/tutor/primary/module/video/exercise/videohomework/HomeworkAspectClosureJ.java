/*
 * Around-closure that calls HomeworkVideoFragment.adviceSetupView with the fragment, view and join
 * point from state slots 0–2. Unlike its siblings, run declares Throwable, so any exception from
 * the call passes to its caller.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkAspectClosureJ extends AroundClosure {
    public HomeworkAspectClosureJ(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeworkVideoFragment.adviceSetupView((HomeworkVideoFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
