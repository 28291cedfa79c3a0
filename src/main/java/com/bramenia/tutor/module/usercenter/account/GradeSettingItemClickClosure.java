/*
 * Defers the grade click body for around advice: run calls onGradeItemClickedAdvice with the saved
 * presenter, grade and join point, letting its Throwable propagate.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeSettingItemClickClosure extends AroundClosure {
    public GradeSettingItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        GradeSettingPresenter.onGradeItemClickedAdvice((GradeSettingPresenter) state[0], (Grade) state[1], (JoinPoint) state[2]);
        return null;
    }
}
