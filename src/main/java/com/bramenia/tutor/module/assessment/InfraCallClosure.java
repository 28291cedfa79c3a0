/*
 * A closure that calls AssessmentItemRequest.request with the request object, data handler and
 * join point stored in its state.
 */
package com.bramenia.tutor.module.assessment;

import com.bramenia.tutor.infra.api.callback.DataHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InfraCallClosure extends AroundClosure {
    
    public InfraCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thiz) {
        Object[] state = (Object[])this.state;
        // The casts depend on the caller packing the state in exactly this order.
        AssessmentItemRequest.request((com.bramenia.tutor.module.assessment.AssessmentItemRequest)state[0]
            ,(DataHandler)state[1]
            ,(JoinPoint)state[2]);
        return null; //void, so just return null
    }
}
