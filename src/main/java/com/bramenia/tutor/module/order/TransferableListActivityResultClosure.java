/*
 * AspectJ closure that proceeds into the list fragment's activity-result body once the around
 * advice lets the call through.
 */
package com.bramenia.tutor.module.order;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListActivityResultClosure extends AroundClosure {
    public TransferableListActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        // Slots 1 and 2 hold boxed ints that Conversions.intValue unboxes; they reach
        // onActivityResultBody in the same order, followed by the Intent from slot 3 and the join
        // point from slot 4.
        int intValue = Conversions.intValue(state[1]);
        int intValue2 = Conversions.intValue(state[2]);
        Intent intent = (Intent) state[3];
        TransferableLessonListFragment.onActivityResultBody(transferableLessonListFragment, intValue, intValue2, intent, (JoinPoint) state[4]);
        return null;
    }
}
