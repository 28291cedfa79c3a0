/*
 * Lets AspectJ around advice proceed into EarnestOrderFragment.getOverdueMessage, using the
 * fragment and join point captured in state and returning the result unchanged.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardAspectAroundClosure extends AroundClosure {
    public GuardAspectAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return EarnestOrderFragment.getOverdueMessage((EarnestOrderFragment) state[0], (JoinPoint) state[1]);
    }
}
