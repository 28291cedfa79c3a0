/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.showListLoading with the
 * fragment, two booleans and the join point from its state array.
 */
package com.bramenia.tutor.module.tutorialreplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReplayFlagsClosure extends AroundClosure {
    public ReplayFlagsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 must hold Boolean values, each unboxed before the call.
        TutorialReplayListFragment.showListLoading((TutorialReplayListFragment) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
