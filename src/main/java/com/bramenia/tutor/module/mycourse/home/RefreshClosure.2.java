/*
 * Continues an intercepted refresh call, running the static body method for the presenter stored
 * in state slot 0.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of refresh. */
public class RefreshClosure extends AroundClosure {
    public RefreshClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 carries the join point; the body returns nothing, so run returns null.
        MyProductListPresenter.refreshAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
