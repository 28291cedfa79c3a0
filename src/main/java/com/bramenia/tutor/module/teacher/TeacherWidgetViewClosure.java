/*
 * Defers TeacherAspect.onCreateItemViewAdvice, rebuilds its adapter, position, View and ViewGroup
 * arguments from the captured state, and returns the advice's result.
 */
package com.bramenia.tutor.module.teacher;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherWidgetViewClosure extends AroundClosure {
    public TeacherWidgetViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are aspect, ListDataAdapter, boxed int, View, ViewGroup and JoinPoint, so the
        // array needs six entries; intValue unwraps slot 2.
        return TeacherAspect.onCreateItemViewAdvice((TeacherAspect) state[0], (ListDataAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
