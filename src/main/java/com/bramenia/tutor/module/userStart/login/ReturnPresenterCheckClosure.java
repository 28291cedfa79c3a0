/*
 * Replays CmccLoginLoadingPresenter.getCoroutineContextBody for AspectJ around advice and returns
 * that value from run, so proceed hands the advice the same result. The presenter is at state
 * index 0.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnPresenterCheckClosure extends AroundClosure {
    public ReturnPresenterCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        return CmccLoginLoadingPresenter.getCoroutineContextBody((CmccLoginLoadingPresenter) thisObject, (JoinPoint) state[1]);
    }
}
