/*
 * Around-advice closure that proceeds into setTransferEnableBody for the list fragment.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListTransferEnableClosure extends AroundClosure {
    public TransferableListTransferEnableClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        // The flag in slot 1 is stored boxed and is unboxed with Conversions.booleanValue; the
        // join point follows in slot 2, and run returns null.
        boolean booleanValue = Conversions.booleanValue(state[1]);
        TransferableLessonListFragment.setTransferEnableBody(transferableLessonListFragment, booleanValue, (JoinPoint) state[2]);
        return null;
    }
}
