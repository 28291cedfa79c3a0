/*
 * Around closure that replays a click. It calls
 * TeachersBar.TeacherClickListener.invokeClickListener with the listener, clicked View and
 * JoinPoint saved in its state, then returns null because the call has no result.
 */
package com.bramenia.tutor.module.lessonoverview.overview.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeachersBarClickClosure extends AroundClosure {
    public TeachersBarClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeachersBar.TeacherClickListener.invokeClickListener((TeachersBar.TeacherClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
