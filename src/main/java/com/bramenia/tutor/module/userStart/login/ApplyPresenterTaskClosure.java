/*
 * Replays CmccLoginLoadingPresenter.setJobBody for AspectJ around advice. It passes the coroutine
 * Job held at state index 1 along with the presenter and the join point, then returns null.
 */
package com.bramenia.tutor.module.userStart.login;

import kotlinx.coroutines.Job;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyPresenterTaskClosure extends AroundClosure {
    public ApplyPresenterTaskClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _AroundClosure_state) {
        Object[] state = this.state;
        Object thisObject = state[0];
        CmccLoginLoadingPresenter.setJobBody((CmccLoginLoadingPresenter) thisObject, (Job) state[1], (JoinPoint) state[2]);
        return null;
    }
}
