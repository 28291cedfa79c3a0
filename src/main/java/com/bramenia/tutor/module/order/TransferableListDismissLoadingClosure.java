/*
 * Lets advice proceed into dismissTransferLoadingBody, passing the fragment from state slot 0 and
 * the join point from slot 1, and returning null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListDismissLoadingClosure extends AroundClosure {
    public TransferableListDismissLoadingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        TransferableLessonListFragment.dismissTransferLoadingBody(transferableLessonListFragment, (JoinPoint) state[1]);
        return null;
    }
}
