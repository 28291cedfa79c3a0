/*
 * AspectJ closure for the static bundle factory that also takes text, returning the created bundle
 * to the advice.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListBundleWithTextClosure extends AroundClosure {
    public TransferableListBundleWithTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 0 to 2 are unboxed to ints and keep their order, slot 3 is the String and slot 4
        // the join point; no fragment instance is involved.
        int intValue = Conversions.intValue(state[0]);
        int intValue2 = Conversions.intValue(state[1]);
        int intValue3 = Conversions.intValue(state[2]);
        String str = (String) state[3];
        return TransferableLessonListFragment.createBundleWithExplanationTextBody(intValue, intValue2, intValue3, str, (JoinPoint) state[4]);
    }
}
