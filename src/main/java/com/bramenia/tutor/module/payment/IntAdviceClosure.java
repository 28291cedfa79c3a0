/*
 * Captures an int-taking fragment call for around advice and, unlike closures that return null,
 * hands back the body's result.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntAdviceClosure extends AroundClosure {
    
    public IntAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A null in slot 1 unboxes to 0.
        return BaseOpenOrderFragment.intAroundBody((BaseOpenOrderFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
