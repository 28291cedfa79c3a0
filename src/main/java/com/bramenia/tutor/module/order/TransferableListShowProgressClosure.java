/*
 * AspectJ closure that proceeds into showProgressBody for the list fragment.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListShowProgressClosure extends AroundClosure {
    public TransferableListShowProgressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        // Slot 1 holds a boxed int that Conversions.intValue unboxes before the call; the join
        // point follows in slot 2, and run returns null.
        int intValue = Conversions.intValue(state[1]);
        TransferableLessonListFragment.showProgressBody(transferableLessonListFragment, intValue, (JoinPoint) state[2]);
        return null;
    }
}
