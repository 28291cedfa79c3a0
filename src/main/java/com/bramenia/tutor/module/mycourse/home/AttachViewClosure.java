/*
 * When an around advice proceeds, run hands the stored presenter, view and join point to the
 * static attachView body.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of attachView. */
public class AttachViewClosure extends AroundClosure {
    public AttachViewClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0, 1 and 2 must hold these three in that order, or the casts fail; args is unused.
        MyProductListPresenter.attachViewAroundBody((MyProductListPresenter) state[0], (ProductListView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
