/*
 * Defers the grade update body for around advice: run calls updateGradeAdvice with the saved
 * presenter, grade and join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeSettingUpdateClosure extends AroundClosure {
    public GradeSettingUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GradeSettingPresenter.updateGradeAdvice((GradeSettingPresenter) state[0], (Grade) state[1], (JoinPoint) state[2]);
        return null;
    }
}
