/*
 * AspectJ around-closure that, when run, calls PayLessonSuccessWaitFragment.onCreateImpl with the
 * fragment, saved-state bundle and join point it captured.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure3 extends AroundClosure {
    public OnCreateClosure3(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter of run is ignored; only the state given at construction is used.
        PayLessonSuccessWaitFragment.onCreateImpl((PayLessonSuccessWaitFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
