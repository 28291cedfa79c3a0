/*
 * Around-closure whose run ignores its args and calls AssessmentRecordRepository.loadRecords with
 * the captured repository in slot 0 and JoinPoint in slot 1, returning its result.
 */
package com.bramenia.tutor.module.assessment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadRecordsClosure extends AroundClosure {
    public LoadRecordsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentRecordRepository.loadRecords((AssessmentRecordRepository) state[0], (JoinPoint) state[1]);
    }
}
