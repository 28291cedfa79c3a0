/*
 * Replays CmccLoginLoadingPresenter.onGetTokenErrorBody for AspectJ around advice. The state holds
 * the presenter, a boxed int and the join point, and run returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ApplyPresenterIndexClosure extends AroundClosure {
    public ApplyPresenterIndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        // The int is held boxed in Object[], so Conversions.intValue unboxes it before the call.
        CmccLoginLoadingPresenter.onGetTokenErrorBody((CmccLoginLoadingPresenter) thisObject, Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
