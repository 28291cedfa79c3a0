/*
 * Around-closure whose run ignores its args and calls
 * AssessmentRecordRepository.loadRecordsWithCallback with the captured repository, ApiResponse and
 * JoinPoint from slots 0 to 2, returning its result.
 */
package com.bramenia.tutor.module.assessment;

import com.bramenia.tutor.infra.api.base.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadRecordsWithCallbackClosure extends AroundClosure {
    public LoadRecordsWithCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentRecordRepository.loadRecordsWithCallback((AssessmentRecordRepository) state[0], (ApiResponse) state[1], (JoinPoint) state[2]);
    }
}
