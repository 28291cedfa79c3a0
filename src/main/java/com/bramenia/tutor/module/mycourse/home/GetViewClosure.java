/*
 * Continues an intercepted getView call, returning what the static body method yields for the
 * presenter held in state.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of getView. */
public class GetViewClosure extends AroundClosure {
    public GetViewClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be the presenter and slot 1 the join point; args is ignored.
        return MyProductListPresenter.getViewAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]);
    }
}
