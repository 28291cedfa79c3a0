/*
 * Defers AccountAspect.onAllGrades for around advice, passing the saved aspect, grade list and
 * join point from slots 0 to 2; run is declared to throw Throwable.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.gradeselect.model.AllGrades;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountClosureAllGrades extends AroundClosure {
    public AccountClosureAllGrades(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AccountAspect.onAllGrades((AccountAspect) state[0], (AllGrades) state[1], (JoinPoint) state[2]);
        return null;
    }
}
