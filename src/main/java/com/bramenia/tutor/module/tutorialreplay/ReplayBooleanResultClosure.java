/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.checkReady with the
 * fragment and join point from its state array, returning the result unchanged.
 */
package com.bramenia.tutor.module.tutorialreplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayBooleanResultClosure extends AroundClosure {
    public ReplayBooleanResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TutorialReplayListFragment.checkReady((TutorialReplayListFragment) state[0], (JoinPoint) state[1]);
    }
}
