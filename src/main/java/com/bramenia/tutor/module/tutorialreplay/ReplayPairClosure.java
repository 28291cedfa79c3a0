/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.showListContent with the
 * fragment, a flag, an Integer, a CharSequence, a Kotlin Pair, two more flags and the join point.
 */
package com.bramenia.tutor.module.tutorialreplay;

import kotlin.Pair;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReplayPairClosure extends AroundClosure {
    public ReplayPairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Integer in slot 2 is cast rather than unboxed, so a null there passes through, while
        // slots 1, 5 and 6 are unboxed.
        TutorialReplayListFragment.showListContent((TutorialReplayListFragment) state[0], Conversions.booleanValue(state[1]), (Integer) state[2], (CharSequence) state[3], (Pair) state[4], Conversions.booleanValue(state[5]), Conversions.booleanValue(state[6]), (JoinPoint) state[7]);
        return null;
    }
}
