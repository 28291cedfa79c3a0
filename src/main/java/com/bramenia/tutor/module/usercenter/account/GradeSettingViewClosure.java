/*
 * Lets around advice obtain the contract view by running getViewAdvice on the saved presenter and
 * join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeSettingViewClosure extends AroundClosure {
    public GradeSettingViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GradeSettingPresenter.getViewAdvice((GradeSettingPresenter) state[0], (JoinPoint) state[1]);
    }
}
