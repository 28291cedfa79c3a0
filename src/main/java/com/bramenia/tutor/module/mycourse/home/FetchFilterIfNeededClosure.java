/*
 * Continues an intercepted fetchFilterIfNeeded call by passing the stored presenter and join point
 * to its static body method.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of fetchFilterIfNeeded. */
public class FetchFilterIfNeededClosure extends AroundClosure {
    public FetchFilterIfNeededClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Here state holds just two slots, presenter then join point, since the method takes no
        // arguments.
        MyProductListPresenter.fetchFilterIfNeededAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]);
        // The body returns nothing, so proceed yields null.
        return null;
    }
}
