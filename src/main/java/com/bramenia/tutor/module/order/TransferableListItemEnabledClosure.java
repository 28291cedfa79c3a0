/*
 * Around-advice closure that proceeds into getItemEnabledBody to decide whether a list row is
 * enabled.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListItemEnabledClosure extends AroundClosure {
    public TransferableListItemEnabledClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        ListDataAdapter listDataAdapter = (ListDataAdapter) state[1];
        int intValue = Conversions.intValue(state[2]);
        // The adapter from slot 1 and the unboxed int from slot 2 go to the body with the join
        // point from slot 3, and the boolean result is boxed by Conversions.booleanObject to fit
        // run's Object return type.
        return Conversions.booleanObject(TransferableLessonListFragment.getItemEnabledBody(transferableLessonListFragment, listDataAdapter, intValue, (JoinPoint) state[3]));
    }
}
