/*
 * Replays CmccLoginLoadingPresenter.getViewBody for AspectJ around advice and returns its result.
 * The state holds the presenter at index 0 and the join point at index 1.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnPresenterValueClosure extends AroundClosure {
    public ReturnPresenterValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return CmccLoginLoadingPresenter.getViewBody((CmccLoginLoadingPresenter) thisObject, (JoinPoint) state[1]);
    }
}
