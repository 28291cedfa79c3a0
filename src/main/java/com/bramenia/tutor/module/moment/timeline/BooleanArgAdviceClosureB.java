/*
 * Resumes MomentPresenterImpl's loading-more flag update from an around advice.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanArgAdviceClosureB extends AroundClosure {
    public BooleanArgAdviceClosureB(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag sits boxed in slot 1 and is unboxed here. The body is void, so run returns null
        // to the advice.
        MomentPresenterImpl.setLoadingMore((MomentPresenterImpl) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
