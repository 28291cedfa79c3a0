/*
 * Holds a String and an int for an intercepted fragment call and returns the body's result to the
 * around advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StringIntAdviceClosure extends AroundClosure {
    
    public StringIntAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int slot is unboxed, with null giving 0.
        return BaseOpenOrderFragment.stringIntAroundBody((BaseOpenOrderFragment) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
