/*
 * Continues an intercepted getQoeLogger call by running its static body with the stored presenter
 * and join point and returning its result.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the original body of getQoeLogger. */
public class GetQoeLoggerClosure extends AroundClosure {
    public GetQoeLoggerClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The returned object goes back through proceed, so the advice receives the logger and
        // decides what its caller gets.
        return MyProductListPresenter.getQoeLoggerAroundBody((MyProductListPresenter) state[0], (JoinPoint) state[1]);
    }
}
