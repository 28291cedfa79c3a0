/*
 * Lets AspectJ around advice run the real bundle creation: run calls the static
 * CartCalendarFragment.createBundleImpl with the arguments kept in state.
 */
package com.bramenia.tutor.module.cart;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CartCalendarCreateBundleClosure extends AroundClosure {

    /**
     * objArr becomes state and must hold the variant list first and the join point second.
     */
    public CartCalendarCreateBundleClosure(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Static method: the variants are in state[0], the join point in state[1].
        return CartCalendarFragment.createBundleImpl((ArrayList) this.state[0], (JoinPoint) this.state[1]);
    }
}
