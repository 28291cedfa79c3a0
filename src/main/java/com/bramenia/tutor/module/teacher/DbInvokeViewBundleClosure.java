/*
 * Defers TeacherDbAspect.onViewCreatedAdvice and rebuilds its View and Bundle arguments from the
 * captured state array.
 */
package com.bramenia.tutor.module.teacher;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeViewBundleClosure extends AroundClosure {
    public DbInvokeViewBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots run aspect, View, Bundle, JoinPoint; run may propagate any Throwable and returns
        // null.
        TeacherDbAspect.onViewCreatedAdvice((TeacherDbAspect) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
