/*
 * Around-closure for an item click on an AdapterView that forwards the stored view arguments to
 * LessonHomeAspect.itemClickAdvice.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The int in state[3] and the long in state[4] are unboxed, and the AdapterView, clicked
        // View and join point are cast.
        LessonHomeAspect.itemClickAdvice((LessonHomeAspect)state[0], (AdapterView)state[1], (View)state[2], org.aspectj.runtime.internal.Conversions.intValue(state[3]), org.aspectj.runtime.internal.Conversions.longValue(state[4]), (JoinPoint)state[5]);
        return null;
    }

    public ItemClickAdvice(Object[] args) {
        super(args);
    }
}
