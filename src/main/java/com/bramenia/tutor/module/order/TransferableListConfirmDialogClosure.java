/*
 * Around-advice closure that proceeds into the body showing the transfer confirmation dialog for a
 * lesson.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.model.common.lesson.LessonListItem;
import com.bramenia.tutor.module.order.model.GiftSpread;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListConfirmDialogClosure extends AroundClosure {
    public TransferableListConfirmDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        // State order is fragment, LessonListItem, GiftSpread, join point in slots 0 to 3; a cast
        // fails with ClassCastException if the array built for the closure holds a different type
        // in a slot.
        LessonListItem lessonListItem = (LessonListItem) state[1];
        GiftSpread giftSpread = (GiftSpread) state[2];
        TransferableLessonListFragment.showTransferConfirmationDialogBody(transferableLessonListFragment, lessonListItem, giftSpread, (JoinPoint) state[3]);
        return null;
    }
}
