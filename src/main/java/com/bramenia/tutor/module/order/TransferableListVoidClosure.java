/*
 * Runs TransferableLessonListFragment.onResumeBody for the saved fragment when around advice
 * proceeds, then returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListVoidClosure extends AroundClosure {
    public TransferableListVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Only slots 0 and 1 are read, so any extra entries in the state array are ignored.
        com.bramenia.tutor.module.order.TransferableLessonListFragment.onResumeBody(
                (com.bramenia.tutor.module.order.TransferableLessonListFragment) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
        return null;
    }
}
