/*
 * Continues an intercepted onDestroy call by running its static body with the presenter and join
 * point from state.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of onDestroy. */
public class OnDestroyClosure extends AroundClosure {
    public OnDestroyClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body is void, so the closure returns null and the advice gets no value from proceed.
        MyProductListPresenter.onDestroyAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
