/*
 * Calls LessonHomeAspect.onViewCreatedInner when run. It takes the aspect, the created View and
 * the join point from state slots 0, 1 and 2, ignores run's own args and returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewAttachClosure extends AroundClosure {

    public ViewAttachClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect ajc$this = (LessonHomeAspect) state[0];
        Object param1 = state[1];
        LessonHomeAspect.onViewCreatedInner(ajc$this, (View) param1, (JoinPoint) state[2]);
        return null;
    }
}
