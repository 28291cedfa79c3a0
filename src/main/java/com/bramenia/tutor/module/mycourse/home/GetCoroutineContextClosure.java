/*
 * Continues an intercepted getCoroutineContext call and hands back whatever the static body method
 * returns to the advice that proceeded.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of getCoroutineContext. */
public class GetCoroutineContextClosure extends AroundClosure {
    public GetCoroutineContextClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike the void closures, the result is returned as is rather than replaced by null;
        // state is presenter then join point.
        return MyProductListPresenter.getCoroutineContextAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]);
    }
}
