/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.reset with the fragment and
 * join point from its state array, then returns null.
 */
package com.bramenia.tutor.module.tutorialreplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayResetClosure extends AroundClosure {
    public ReplayResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TutorialReplayListFragment.reset((TutorialReplayListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
