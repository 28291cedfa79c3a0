/*
 * Lets around advice obtain the presenter's API data class by running getApiDataClassAdvice on the
 * saved presenter and join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeSettingApiDataClassClosure extends AroundClosure {
    public GradeSettingApiDataClassClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GradeSettingPresenter.getApiDataClassAdvice((GradeSettingPresenter) state[0], (JoinPoint) state[1]);
    }
}
