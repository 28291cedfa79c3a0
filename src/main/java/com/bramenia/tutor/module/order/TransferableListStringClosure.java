/*
 * Replays TransferableLessonListFragment.showAssessmentFailDialogBody with the stored fragment and
 * its single String argument.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListStringClosure extends AroundClosure {
    public TransferableListStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The String in slot 1 is cast but not checked, so null is forwarded as null to the dialog
        // body.
        com.bramenia.tutor.module.order.TransferableLessonListFragment.showAssessmentFailDialogBody(
                (com.bramenia.tutor.module.order.TransferableLessonListFragment) temp[0],
                (java.lang.String) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
