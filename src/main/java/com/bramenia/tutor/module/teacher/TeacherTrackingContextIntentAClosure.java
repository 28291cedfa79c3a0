/*
 * Lets around advice proceed into TeacherStateAspect.startActivityAroundBody with a Context and an
 * Intent taken from state, between the aspect and the join point.
 */
package com.bramenia.tutor.module.teacher;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingContextIntentAClosure extends AroundClosure {
    public TeacherTrackingContextIntentAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is aspect, Context, Intent, join point; the args parameter of run is not
        // read.
        TeacherStateAspect.startActivityAroundBody((TeacherStateAspect)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]);
        return null;
    }
}
