/*
 * Holds the order, the boxed back-cancel flag and a join point; run unboxes the flag and returns
 * the Bundle from the fragment's static builder, ignoring its own args.
 */
package com.bramenia.tutor.module.payment;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateBundleClosure extends AroundClosure {
    public CreateBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonOpenOrderFragment.buildBundle((Serializable)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    }
}
