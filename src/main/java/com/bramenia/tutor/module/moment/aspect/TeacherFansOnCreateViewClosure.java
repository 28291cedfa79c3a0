/*
 * Resumes an around-advised view creation by passing five captured slots in order to
 * onCreateViewAdvice: fragment, LayoutInflater, ViewGroup, Bundle and JoinPoint.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherFansOnCreateViewClosure extends AroundClosure {
    public TeacherFansOnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The advice's result is returned directly, so whatever view it builds goes back to the
        // caller of the advised method.
        return TeacherFansFragment.onCreateViewAdvice((TeacherFansFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
