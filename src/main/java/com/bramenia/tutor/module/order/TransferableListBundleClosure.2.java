/*
 * Defers TransferableLessonListFragment.onCreateBody, replaying the stored list fragment, Bundle
 * and JoinPoint when run is invoked.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListBundleClosure extends AroundClosure {
    public TransferableListBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The target is a TransferableLessonListFragment, so a GiftSpreadDetailFragment in slot 0
        // would fail the cast.
        com.bramenia.tutor.module.order.TransferableLessonListFragment.onCreateBody(
                (com.bramenia.tutor.module.order.TransferableLessonListFragment) temp[0],
                (android.os.Bundle) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
