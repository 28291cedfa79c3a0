/*
 * Proceeds into showEmptyErrorBody, reading the fragment from state slot 0 and the join point from
 * slot 1; it returns null because the body produces no value.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListShowEmptyClosure extends AroundClosure {
    public TransferableListShowEmptyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        TransferableLessonListFragment.showEmptyErrorBody(transferableLessonListFragment, (JoinPoint) state[1]);
        return null;
    }
}
