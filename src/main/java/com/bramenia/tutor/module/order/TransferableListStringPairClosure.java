/*
 * Proceeds into TransferableLessonListFragment.showAssessmentDialogBody with the fragment, two
 * Strings and the JoinPoint, in that order.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListStringPairClosure extends AroundClosure {
    public TransferableListStringPairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The two Strings keep their state order, slot 1 then slot 2; swapping them in the array
        // swaps them in the call.
        com.bramenia.tutor.module.order.TransferableLessonListFragment.showAssessmentDialogBody(
                (com.bramenia.tutor.module.order.TransferableLessonListFragment) temp[0],
                (java.lang.String) temp[1],
                (java.lang.String) temp[2],
                (org.aspectj.lang.JoinPoint) temp[3]
        );
        return null;
    }
}
