/*
 * Around-closure whose run ignores its args and calls AssessmentItemRequest.fetchItemsWithCallback
 * with the captured request, ApiResponse and JoinPoint from slots 0, 1 and 2, returning its
 * result.
 */
package com.bramenia.tutor.module.assessment;

import com.bramenia.tutor.infra.api.base.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchItemsWithCallbackClosure extends AroundClosure {
    public FetchItemsWithCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentItemRequest.fetchItemsWithCallback((AssessmentItemRequest) state[0], (ApiResponse) state[1], (JoinPoint) state[2]);
    }
}
