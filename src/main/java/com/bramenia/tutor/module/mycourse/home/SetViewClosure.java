/*
 * Continues an intercepted setView call by passing the presenter, the new view and the join point
 * from state to the static body.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of setView. */
public class SetViewClosure extends AroundClosure {
    public SetViewClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the view being set, and a value of another type fails the cast before the
        // body runs.
        MyProductListPresenter.setViewAroundBody((MyProductListPresenter) state[0], (ProductListView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
