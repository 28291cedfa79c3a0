/*
 * Around-closure whose run ignores its args and calls AssessmentItemRequest.fetchItems with the
 * captured request in slot 0 and JoinPoint in slot 1, returning its result.
 */
package com.bramenia.tutor.module.assessment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchItemsClosure extends AroundClosure {
    public FetchItemsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentItemRequest.fetchItems((AssessmentItemRequest) state[0], (JoinPoint) state[1]);
    }
}
