/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.handleEvent with the
 * fragment and join point from its state array.
 */
package com.bramenia.tutor.module.tutorialreplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayEventClosure extends AroundClosure {
    public ReplayEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorialReplayListFragment.handleEvent((TutorialReplayListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
