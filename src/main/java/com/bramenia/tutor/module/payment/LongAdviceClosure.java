/*
 * Wraps a fragment call with one long argument so around advice can run the original body from the
 * captured state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongAdviceClosure extends AroundClosure {
    
    public LongAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.longValue turns a null slot into 0.
        BaseOpenOrderFragment.longAroundBody((BaseOpenOrderFragment) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
