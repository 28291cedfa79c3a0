/*
 * AspectJ closure that proceeds into the body showing a transfer failure dialog.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListFailureDialogClosure extends AroundClosure {
    public TransferableListFailureDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        String str = (String) state[1];
        // The flag in slot 2 is stored boxed and is unboxed with Conversions.booleanValue;
        // together with the String from slot 1 and the join point from slot 3 it goes to
        // showTransferFailureDialogBody.
        boolean booleanValue = Conversions.booleanValue(state[2]);
        TransferableLessonListFragment.showTransferFailureDialogBody(transferableLessonListFragment, str, booleanValue, (JoinPoint) state[3]);
        return null;
    }
}
