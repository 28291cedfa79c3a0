/*
 * AspectJ around-closure that calls PayLessonSuccessFragment.onCreateBody with the captured
 * fragment, saved-state bundle and join point.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayLessonSuccessOnCreateClosure extends AroundClosure {
    public PayLessonSuccessOnCreateClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The bundle is cast without a check, so a null entry passes through as a null bundle.
        PayLessonSuccessFragment.onCreateBody((PayLessonSuccessFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
