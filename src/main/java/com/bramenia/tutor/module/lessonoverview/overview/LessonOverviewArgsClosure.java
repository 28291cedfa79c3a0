/*
 * AspectJ around-closure that, when run, calls the presenter's onCreateBody with the presenter,
 * Bundle and JoinPoint captured in its state array.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonOverviewArgsClosure extends AroundClosure {
    public LessonOverviewArgsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads state by position, not from the run argument, and always returns null.
        LessonOverviewPresenter.onCreateBody((LessonOverviewPresenter) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
