/*
 * Around-advice closure whose run calls CartCalendarFragment.showLoadingImpl on the stored
 * fragment, then returns null to the advice.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartCalendarShowLoadingClosure extends AroundClosure {

    /**
     * objArr becomes state and must hold the fragment first and the join point second.
     */
    public CartCalendarShowLoadingClosure(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Runs showLoadingImpl on the fragment in state[0], with the join point in state[1].
        CartCalendarFragment.showLoadingImpl((CartCalendarFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
