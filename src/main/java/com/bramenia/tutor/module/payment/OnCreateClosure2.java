/*
 * Closure built by PayLessonFailFragment.onCreate that calls onCreateAdvice with the fragment,
 * saved-state bundle and join point from state slots 0 to 2, then returns null.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure2 extends AroundClosure {

    public OnCreateClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonFailFragment.onCreateAdvice((PayLessonFailFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
