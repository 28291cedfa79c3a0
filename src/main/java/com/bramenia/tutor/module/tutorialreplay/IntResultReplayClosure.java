/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.getCount, using the
 * fragment and join point stored in its state array.
 */
package com.bramenia.tutor.module.tutorialreplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultReplayClosure extends AroundClosure {
    public IntResultReplayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive int result is boxed for run's Object return.
        return Conversions.intObject(TutorialReplayListFragment.getCount((TutorialReplayListFragment) state[0], (JoinPoint) state[1]));
    }
}
