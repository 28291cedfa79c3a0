/*
 * Proceeds into getLayoutResIdBody for the fragment in state slot 0 with the join point in slot 1,
 * boxing the returned int layout id with Conversions.intObject because run returns Object.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListLayoutClosure extends AroundClosure {
    public TransferableListLayoutClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        return Conversions.intObject(TransferableLessonListFragment.getLayoutResIdBody(transferableLessonListFragment, (JoinPoint) state[1]));
    }
}
