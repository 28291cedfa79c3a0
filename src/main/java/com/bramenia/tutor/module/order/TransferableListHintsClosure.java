/*
 * Returns whatever createHintsBody produces for the fragment in state slot 0, using the join point
 * in slot 1, without consulting run's own args.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListHintsClosure extends AroundClosure {
    public TransferableListHintsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        return TransferableLessonListFragment.createHintsBody(transferableLessonListFragment, (JoinPoint) state[1]);
    }
}
