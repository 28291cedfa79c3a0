/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.onReplayClick with the
 * fragment, a View, a Bundle and the join point from its state array.
 */
package com.bramenia.tutor.module.tutorialreplay;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayViewBundleClosure extends AroundClosure {
    public ReplayViewBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorialReplayListFragment.onReplayClick((TutorialReplayListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
