/*
 * Replays CmccLoginLoadingPresenter.attachViewBody for AspectJ around advice. The state holds the
 * presenter, a ForgotPasswordView and the join point; run declares Throwable, so anything the call
 * throws reaches the advice.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyPresenterUserTwoClosure extends AroundClosure {
    public ApplyPresenterUserTwoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) throws Throwable {
        Object[] state = this.state;
        Object thisObject = state[0];
        CmccLoginLoadingPresenter.attachViewBody(
            (CmccLoginLoadingPresenter) thisObject,
            (ForgotPasswordView) state[1],
            (JoinPoint) state[2]);
        return null;
    }
}
