/*
 * Lets around advice proceed into TeacherStateAspect.onItemClickAroundBody with an AdapterView, a
 * View, an int and a long taken from state, between the aspect and the join point.
 */
package com.bramenia.tutor.module.teacher;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingAdapterAClosure extends AroundClosure {
    public TeacherTrackingAdapterAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[3] and state[4] hold boxed numbers, which Conversions.intValue and longValue
        // unbox; exceptions pass out through the Throwable clause.
        TeacherStateAspect.onItemClickAroundBody((TeacherStateAspect)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
        return null;
    }
}
