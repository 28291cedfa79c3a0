/*
 * Continues an intercepted resetFilterOptions call by passing the stored presenter and join point
 * to its static body method.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of resetFilterOptions. */
public class ResetFilterOptionsClosure extends AroundClosure {
    public ResetFilterOptionsClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on slot 0 being the presenter and slot 1 the join point; nothing is
        // returned, so run yields null.
        MyProductListPresenter.resetFilterOptionsAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
