/*
 * Closure proceeding into showTransferLoadingBody, the counterpart of the dismiss-loading closure,
 * using the fragment from state slot 0 and the join point from slot 1.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListShowLoadingClosure extends AroundClosure {
    public TransferableListShowLoadingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        TransferableLessonListFragment.showTransferLoadingBody(transferableLessonListFragment, (JoinPoint) state[1]);
        return null;
    }
}
