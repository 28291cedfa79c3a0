/*
 * Defers TeacherDbAspect.startActivityAdvice and rebuilds its Context and Intent arguments from
 * the captured state array.
 */
package com.bramenia.tutor.module.teacher;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeContextIntentClosure extends AroundClosure {
    public DbInvokeContextIntentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expected slots are aspect, Context, Intent and JoinPoint; run never reads its own args.
        TeacherDbAspect.startActivityAdvice((TeacherDbAspect) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
