/*
 * Defers AccountAspect.onPhaseGrades for around advice, passing the saved aspect, one study phase
 * with its grades, a grade and the join point from slots 0 to 3.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.gradeselect.model.AllGrades;
import com.bramenia.tutor.infra.model.user.Grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountClosurePhaseGrades extends AroundClosure {
    public AccountClosurePhaseGrades(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountAspect.onPhaseGrades((AccountAspect) state[0], (AllGrades.PhaseWithGrades) state[1], (Grade) state[2], (JoinPoint) state[3]);
        return null;
    }
}
