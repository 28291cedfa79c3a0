/*
 * Holds the arguments of an intercepted fragment call taking a boolean and an int, so around
 * advice can run the original body later.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanIntAdviceClosure extends AroundClosure {
    
    public BooleanIntAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Conversions unboxes slots 1 and 2, mapping a null slot to false or 0.
        BaseOpenOrderFragment.booleanIntAroundBody((BaseOpenOrderFragment) state[0], Conversions.booleanValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
