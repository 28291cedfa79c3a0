/*
 * AspectJ closure that proceeds into showTransferCategoryInfoBody for the list fragment in state
 * slot 0.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.TransferInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListCategoryInfoClosure extends AroundClosure {
    public TransferableListCategoryInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        // The TransferInfo in slot 1 and the String in slot 2 are passed on unchanged, then the
        // join point from slot 3; run returns null.
        TransferInfo transferInfo = (TransferInfo) state[1];
        String str = (String) state[2];
        TransferableLessonListFragment.showTransferCategoryInfoBody(transferableLessonListFragment, transferInfo, str, (JoinPoint) state[3]);
        return null;
    }
}
