/*
 * Around-closure that calls HomeworkAspectG.handleClick with the HomeworkAspectG instance, the
 * clicked view and the join point, read from state slots 0, 1 and 2.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkAspectClosureM extends AroundClosure {
    public HomeworkAspectClosureM(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeworkAspectG.handleClick((HomeworkAspectG) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
