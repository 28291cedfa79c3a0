/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.showListContentWithSuccess
 * with the fragment, three flags, a list and the join point from its state array.
 */
package com.bramenia.tutor.module.tutorialreplay;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReplayFlagsListClosure extends AroundClosure {
    public ReplayFlagsListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 to 3 are unboxed as booleans, and slot 4 is passed on as a raw List.
        TutorialReplayListFragment.showListContentWithSuccess((TutorialReplayListFragment) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
