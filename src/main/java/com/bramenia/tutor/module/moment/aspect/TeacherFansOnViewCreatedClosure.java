/*
 * Resumes an around-advised view setup by passing the captured TeacherFansFragment, View, Bundle
 * and JoinPoint, in that slot order, to onViewCreatedAdvice, and returns null since the call is
 * void.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansOnViewCreatedClosure extends AroundClosure {
    public TeacherFansOnViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeacherFansFragment.onViewCreatedAdvice((TeacherFansFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
