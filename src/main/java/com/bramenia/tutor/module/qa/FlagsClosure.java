/*
 * AspectJ around closure that unboxes two stored booleans and passes them, with the fragment and
 * join point, to MentorQAListFragment.showListLoading.
 */
package com.bramenia.tutor.module.qa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlagsClosure extends AroundClosure {

    public FlagsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 are unboxed positionally, so swapping them swaps the two flags.
        MentorQAListFragment.showListLoading((MentorQAListFragment) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
