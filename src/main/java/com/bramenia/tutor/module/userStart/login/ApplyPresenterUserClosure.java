/*
 * Replays CmccLoginLoadingPresenter.detachViewBody for AspectJ around advice. The state holds the
 * presenter, a ForgotPasswordView and the join point; a value of another type there makes the cast
 * throw ClassCastException.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyPresenterUserClosure extends AroundClosure {
    public ApplyPresenterUserClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        CmccLoginLoadingPresenter.detachViewBody(
            (CmccLoginLoadingPresenter) thisObject,
            (ForgotPasswordView) state[1],
            (JoinPoint) state[2]);
        return null;
    }
}
