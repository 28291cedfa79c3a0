/*
 * Continues an intercepted refreshSingleLessonProduct call, whose int argument travels boxed in
 * the state array alongside the presenter and join point.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ closure that runs the original body of refreshSingleLessonProduct. */
public class RefreshSingleLessonProductClosure extends AroundClosure {
    public RefreshSingleLessonProductClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue unboxes slot 1 back to int; slot order is presenter, int argument,
        // join point, and args is not consulted.
        MyProductListPresenter.refreshSingleLessonProductAroundBody((MyProductListPresenter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
