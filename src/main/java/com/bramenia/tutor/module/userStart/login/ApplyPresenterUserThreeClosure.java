/*
 * Replays CmccLoginLoadingPresenter.setViewBody for AspectJ around advice. The state holds the
 * presenter, the ForgotPasswordView to pass and the join point, and run returns null once the call
 * finishes.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyPresenterUserThreeClosure extends AroundClosure {
    public ApplyPresenterUserThreeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        CmccLoginLoadingPresenter.setViewBody(
            (CmccLoginLoadingPresenter) thisObject,
            (ForgotPasswordView) state[1],
            (JoinPoint) state[2]);
        return null;
    }
}
