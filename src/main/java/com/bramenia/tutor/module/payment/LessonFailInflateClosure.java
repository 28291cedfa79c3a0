/*
 * Closure that runs PayLessonSuccessFragment.setupViewBody from its constructor state and returns
 * null.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailInflateClosure extends AroundClosure {

    public LessonFailInflateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The state order must match the array built by the caller: fragment, inflater, view,
        // saved-state bundle, join point. A mismatch fails here with a ClassCastException.
        PayLessonSuccessFragment.setupViewBody(
                (PayLessonSuccessFragment) state[0],
                (LayoutInflater) state[1],
                (View) state[2],
                (Bundle) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
