/*
 * Gives AspectJ around advice a way to proceed into the fragment's commitment-notice check, using
 * the receiver and join point captured at the call site rather than anything passed to run.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks [fragment, join point] of checkCommitmentAnnounce, in the order LessonOpenOrderFragment
 * builds it, and runs the method's body; the result is boxed, as around advice returns Object.
 */
public class CheckCommitmentAnnounceClosure extends AroundClosure {
    public CheckCommitmentAnnounceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The args of run are ignored, and a state array built in another order fails these casts
        // with ClassCastException.
        return Conversions.booleanObject(LessonOpenOrderFragment.applyCheckCommitmentAnnounce((LessonOpenOrderFragment) state[0], (JoinPoint) state[1]));
    }
}
