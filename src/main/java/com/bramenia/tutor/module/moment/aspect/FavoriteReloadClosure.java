/*
 * AspectJ around closure that returns MomentPraisesPresenter.reloadBody's result, ignoring run's
 * args.
 */
package com.bramenia.tutor.module.moment.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavoriteReloadClosure extends AroundClosure {
    public FavoriteReloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the presenter and slot 1 the join point.
        return MomentPraisesPresenter.reloadBody((MomentPraisesPresenter) state[0], (JoinPoint) state[1]);
    }
}
