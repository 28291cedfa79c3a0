/*
 * Around-closure whose run ignores its args and calls AssessmentRecordRepository.saveRecords with
 * the captured repository, list and JoinPoint from slots 0 to 2. It then returns null.
 */
package com.bramenia.tutor.module.assessment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveRecordsClosure extends AroundClosure {
    public SaveRecordsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AssessmentRecordRepository.saveRecords((AssessmentRecordRepository) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
