/*
 * Replays CmccLoginLoadingPresenter.getJobBody for AspectJ around advice and passes its result
 * back through run. The state holds the presenter, then the join point.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnPresenterStateClosure extends AroundClosure {
    public ReturnPresenterStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return CmccLoginLoadingPresenter.getJobBody((CmccLoginLoadingPresenter) thisObject, (JoinPoint) state[1]);
    }
}
