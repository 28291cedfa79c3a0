/*
 * Resumes MomentPresenterImpl's first-page load from an around advice, using the captured
 * presenter.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidAdviceClosureC extends AroundClosure {
    public VoidAdviceClosureC(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Null is returned because the body is void and run must return an Object.
        MomentPresenterImpl.loadFirstPage((MomentPresenterImpl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
