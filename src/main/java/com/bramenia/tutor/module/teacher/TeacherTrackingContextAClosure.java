/*
 * Lets around advice proceed into TeacherStateAspect.onAttachAroundBody with the aspect, a Context
 * and the join point kept in state.
 */
package com.bramenia.tutor.module.teacher;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherTrackingContextAClosure extends AroundClosure {
    public TeacherTrackingContextAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any Throwable from the body propagates to the advice, and the void result becomes null.
        TeacherStateAspect.onAttachAroundBody((TeacherStateAspect)state[0], (Context)state[1], (JoinPoint)state[2]);
        return null;
    }
}
