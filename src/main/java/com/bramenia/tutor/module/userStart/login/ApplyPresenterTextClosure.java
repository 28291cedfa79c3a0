/*
 * Replays CmccLoginLoadingPresenter.quickLoginBody for AspectJ around advice. The state holds the
 * presenter, a String and the join point, and each is cast back to its type before the call.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyPresenterTextClosure extends AroundClosure {
    public ApplyPresenterTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        CmccLoginLoadingPresenter.quickLoginBody((CmccLoginLoadingPresenter) thisObject, (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
