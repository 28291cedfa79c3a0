/*
 * AspectJ closure that proceeds into the result fragment's layout id body, with the fragment from
 * state slot 0 and the join point from slot 1.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferResultLayoutClosure extends AroundClosure {
    public TransferResultLayoutClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultFragment transferLessonResultFragment = (TransferLessonResultFragment) state[0];
        // The int layout id is boxed with Conversions.intObject because run must return an Object.
        return Conversions.intObject(TransferLessonResultFragment.getLayoutResIdImpl(transferLessonResultFragment, (JoinPoint) state[1]));
    }
}
