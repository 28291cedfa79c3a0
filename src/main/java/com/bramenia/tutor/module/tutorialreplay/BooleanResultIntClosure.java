/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.canLoadMore, using the
 * fragment, an int and the join point held in its state array.
 */
package com.bramenia.tutor.module.tutorialreplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanResultIntClosure extends AroundClosure {
    public BooleanResultIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int in slot 1 is unboxed, and the boolean result is boxed because run must return an
        // Object.
        return Conversions.booleanObject(TutorialReplayListFragment.canLoadMore((TutorialReplayListFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
