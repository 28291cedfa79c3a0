/*
 * Lets AspectJ around advice proceed into CmccLoginLoadingPresenter.dismissIfIdleBody. The
 * presenter comes from state index 0 and the join point from index 1, and run returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyPresenterStartClosure extends AroundClosure {
    public ApplyPresenterStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        CmccLoginLoadingPresenter.dismissIfIdleBody((CmccLoginLoadingPresenter) thisObject, (JoinPoint) state[1]);
        return null;
    }
}
