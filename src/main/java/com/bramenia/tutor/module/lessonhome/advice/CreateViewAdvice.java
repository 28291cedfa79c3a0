/*
 * Around-closure for a list adapter's view creation that returns whatever
 * LessonHomeAspect.createViewAdvice produces, unchanged.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // state[2] holds a boxed int and is unboxed; the other slots are cast, so a slot of the
        // wrong type throws ClassCastException.
        return LessonHomeAspect.createViewAdvice((LessonHomeAspect)state[0], (ListDataAdapter)state[1], org.aspectj.runtime.internal.Conversions.intValue(state[2]), (View)state[3], (ViewGroup)state[4], (JoinPoint)state[5]);
    }

    public CreateViewAdvice(Object[] args) {
        super(args);
    }
}
