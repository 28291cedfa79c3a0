/*
 * Around-closure that calls HomeworkVideoFragment.adviceOnViewCreated with four state slots in
 * order: fragment, view, Bundle and join point. A different slot order would make the casts fail.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeworkAspectClosureI extends AroundClosure {
    public HomeworkAspectClosureI(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeworkVideoFragment.adviceOnViewCreated((HomeworkVideoFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
