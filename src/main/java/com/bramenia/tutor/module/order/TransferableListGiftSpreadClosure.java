/*
 * AspectJ closure that proceeds into the body routing from the list fragment to the gift spread
 * detail screen.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.GiftSpread;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListGiftSpreadClosure extends AroundClosure {
    public TransferableListGiftSpreadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        GiftSpread giftSpread = (GiftSpread) state[1];
        // Slots 2 to 5 hold four boxed ints, unboxed one by one and passed in slot order after the
        // fragment and GiftSpread, so the state array needs seven entries with the join point last
        // in slot 6; a shorter array fails with ArrayIndexOutOfBoundsException.
        int intValue = Conversions.intValue(state[2]);
        int intValue2 = Conversions.intValue(state[3]);
        int intValue3 = Conversions.intValue(state[4]);
        int intValue4 = Conversions.intValue(state[5]);
        TransferableLessonListFragment.routeToGiftSpreadDetailBody(transferableLessonListFragment, giftSpread, intValue, intValue2, intValue3, intValue4, (JoinPoint) state[6]);
        return null;
    }
}
