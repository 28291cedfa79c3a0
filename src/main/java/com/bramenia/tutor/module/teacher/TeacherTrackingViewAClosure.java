/*
 * Lets around advice proceed into TeacherStateAspect.getItemViewAroundBody with a ListDataAdapter,
 * an int, a View and a ViewGroup taken from state, between the aspect and the join point.
 */
package com.bramenia.tutor.module.teacher;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingViewAClosure extends AroundClosure {
    public TeacherTrackingViewAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] is a boxed int unboxed by Conversions.intValue, and the result of the body is
        // returned unchanged.
        return TeacherStateAspect.getItemViewAroundBody((TeacherStateAspect)state[0], (ListDataAdapter)state[1], Conversions.intValue(state[2]), (View)state[3], (ViewGroup)state[4], (JoinPoint)state[5]);
    }
}
