/*
 * Around-closure that calls HomeworkVideoFragment.adviceOnCreate with the fragment, the
 * saved-state Bundle and the join point, read from state slots 0, 1 and 2. It returns null.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkAspectClosureH extends AroundClosure {
    public HomeworkAspectClosureH(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeworkVideoFragment.adviceOnCreate((HomeworkVideoFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
