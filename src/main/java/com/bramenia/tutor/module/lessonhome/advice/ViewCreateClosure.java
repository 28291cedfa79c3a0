/*
 * Forwards to LessonHomeAspect.onCreateViewInner with the aspect from state slot 0, the inflater,
 * parent ViewGroup and saved Bundle from slots 1 to 3, and the join point from slot 4. It returns
 * that call's result unchanged.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewCreateClosure extends AroundClosure {
    public ViewCreateClosure(Object[] state) { super(state); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect ajc$this = (LessonHomeAspect) state[0];
        Object param1 = state[1];
        Object param2 = state[2];
        Object param3 = state[3];
        return LessonHomeAspect.onCreateViewInner(ajc$this, (LayoutInflater)param1, (ViewGroup)param2, (Bundle)param3,
                (JoinPoint) state[4]);
    }
}
