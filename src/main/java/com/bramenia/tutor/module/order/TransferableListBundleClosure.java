/*
 * Closure for a static bundle factory: the state array holds no fragment, only three boxed ints in
 * slots 0 to 2 and the join point in slot 3, and run returns whatever
 * createBundleWithExplanationBody builds.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListBundleClosure extends AroundClosure {
    public TransferableListBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        int intValue = Conversions.intValue(state[0]);
        int intValue2 = Conversions.intValue(state[1]);
        int intValue3 = Conversions.intValue(state[2]);
        return TransferableLessonListFragment.createBundleWithExplanationBody(intValue, intValue2, intValue3, (JoinPoint) state[3]);
    }
}
