/*
 * Around-closure for FeedbackFragment.intResultBody, taking the fragment and JoinPoint from state
 * slots 0 and 1.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeedbackIntResultClosure extends AroundClosure {
    public FeedbackIntResultClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Because run must return an Object, Conversions.intObject boxes the int result before it
        // goes back to the advice.
        return Conversions.intObject(FeedbackFragment.intResultBody((FeedbackFragment) state2[0], (JoinPoint) state2[1]));
    }
}
