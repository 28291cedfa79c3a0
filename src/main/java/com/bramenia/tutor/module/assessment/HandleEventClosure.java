/*
 * Around-closure whose run ignores its args and calls AssessmentRecordRepository.handleEvent with
 * the captured repository, DataHandler and JoinPoint from slots 0 to 2. It then returns null.
 */
package com.bramenia.tutor.module.assessment;

import com.bramenia.tutor.infra.api.callback.DataHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleEventClosure extends AroundClosure {
    public HandleEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AssessmentRecordRepository.handleEvent((AssessmentRecordRepository) state[0], (DataHandler) state[1], (JoinPoint) state[2]);
        return null;
    }
}
