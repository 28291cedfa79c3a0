/*
 * Resumes MomentPresenterImpl's moment item getter from an around advice and returns its value.
 */
package com.bramenia.tutor.module.moment.timeline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultAdviceClosureD extends AroundClosure {
    public ResultAdviceClosureD(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result is returned as it is, without a cast, for the advice to pass on.
        return MomentPresenterImpl.getMomentItems((MomentPresenterImpl) state[0], (JoinPoint) state[1]);
    }
}
