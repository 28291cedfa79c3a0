/*
 * Lets around advice proceed into TeacherStateAspect.onActivityResultAroundBody with two ints and
 * an Intent taken from state, between the aspect and the join point.
 */
package com.bramenia.tutor.module.teacher;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingIntentAClosure extends AroundClosure {
    public TeacherTrackingIntentAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[1] and state[2] are boxed ints unboxed by Conversions.intValue, while the Intent
        // at state[3] is cast directly; thrown exceptions pass through.
        TeacherStateAspect.onActivityResultAroundBody((TeacherStateAspect)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent)state[3], (JoinPoint)state[4]);
        return null;
    }
}
