/*
 * Closure for dismissing the list fragment's progress display: run reads the fragment and the join
 * point from state slots 0 and 1 and calls dismissProgressBody.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListDismissProgressClosure extends AroundClosure {
    public TransferableListDismissProgressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        TransferableLessonListFragment.dismissProgressBody(transferableLessonListFragment, (JoinPoint) state[1]);
        return null;
    }
}
