/*
 * Defers GradeSettingPresenter.loadAdvice for around advice, replaying the presenter, request
 * callback and join point saved when load was called; null is returned.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.api.callback.RequestCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeSettingLoadClosure extends AroundClosure {
    public GradeSettingLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GradeSettingPresenter.loadAdvice((GradeSettingPresenter) state[0], (RequestCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
