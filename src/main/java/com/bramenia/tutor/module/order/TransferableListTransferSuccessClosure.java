/*
 * AspectJ closure that proceeds into the body routing the list fragment to the transfer success
 * screen.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.TransferLessonResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListTransferSuccessClosure extends AroundClosure {
    public TransferableListTransferSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        TransferLessonResponse transferLessonResponse = (TransferLessonResponse) state[1];
        // The TransferLessonResponse from slot 1 and the int unboxed from slot 2 are passed in
        // that order, then the join point from slot 3; the response is only cast, so a null stored
        // there reaches the body as null.
        int intValue = Conversions.intValue(state[2]);
        TransferableLessonListFragment.routeToTransferSuccessBody(transferableLessonListFragment, transferLessonResponse, intValue, (JoinPoint) state[3]);
        return null;
    }
}
