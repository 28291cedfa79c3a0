/*
 * Defers AccountAspect.onStudyPhase for around advice with the saved aspect, study phase and join
 * point from slots 0 to 2; run is declared to throw Throwable.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.bramenia.tutor.infra.model.user.StudyPhase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountClosureStudyPhase extends AroundClosure {
    public AccountClosureStudyPhase(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AccountAspect.onStudyPhase((AccountAspect) state[0], (StudyPhase) state[1], (JoinPoint) state[2]);
        return null;
    }
}
