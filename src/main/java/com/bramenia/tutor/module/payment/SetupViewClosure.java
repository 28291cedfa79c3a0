/*
 * Closure built by PayLessonFailFragment.setupView that calls setupViewAdvice with the
 * five-element state array: fragment, inflater, view, saved-state bundle and join point, in that
 * order. It returns null.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure extends AroundClosure {

    public SetupViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonFailFragment.setupViewAdvice((PayLessonFailFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
