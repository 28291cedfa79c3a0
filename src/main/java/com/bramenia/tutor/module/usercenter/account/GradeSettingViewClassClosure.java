/*
 * Lets around advice obtain the view class by running getViewClassAdvice on the saved presenter
 * and join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeSettingViewClassClosure extends AroundClosure {
    public GradeSettingViewClassClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GradeSettingPresenter.getViewClassAdvice((GradeSettingPresenter) state[0], (JoinPoint) state[1]);
    }
}
