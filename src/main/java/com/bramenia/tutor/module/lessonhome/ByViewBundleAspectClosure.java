/*
 * Defers LessonHomeAspect.onViewReady with an Android View and a saved-state Bundle. The
 * constructor's array holds aspect, view, bundle and join point, and run casts each one back
 * before the call.
 */
package com.bramenia.tutor.module.lessonhome;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Aspect closure: onViewReady(view, savedInstanceState)
public class ByViewBundleAspectClosure extends AroundClosure {
    public ByViewBundleAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonHomeAspect.onViewReady((LessonHomeAspect) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
