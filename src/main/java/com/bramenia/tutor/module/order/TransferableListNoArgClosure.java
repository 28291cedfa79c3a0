/*
 * Calls TransferableLessonListFragment.finishWithResultChangedBody with the saved fragment and
 * JoinPoint once around advice proceeds.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListNoArgClosure extends AroundClosure {
    public TransferableListNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Slot 0 carries the fragment the body acts on, and slot 1 the JoinPoint describing the
        // intercepted call.
        com.bramenia.tutor.module.order.TransferableLessonListFragment.finishWithResultChangedBody(
                (com.bramenia.tutor.module.order.TransferableLessonListFragment) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
        return null;
    }
}
