/*
 * Returns the list presenter produced by getBaseListPresenterBody for the fragment in state slot
 * 0, with the join point read from slot 1.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListPresenterClosure extends AroundClosure {
    public TransferableListPresenterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        return TransferableLessonListFragment.getBaseListPresenterBody(transferableLessonListFragment, (JoinPoint) state[1]);
    }
}
