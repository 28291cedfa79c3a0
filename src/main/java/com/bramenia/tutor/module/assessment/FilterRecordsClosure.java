/*
 * Around-closure whose run ignores its args and calls AssessmentRecordRepository.filterRecords
 * with the captured repository, list and JoinPoint from slots 0 to 2, returning its result.
 */
package com.bramenia.tutor.module.assessment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterRecordsClosure extends AroundClosure {
    public FilterRecordsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentRecordRepository.filterRecords((AssessmentRecordRepository) state[0], (List) state[1], (JoinPoint) state[2]);
    }
}
