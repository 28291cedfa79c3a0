/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.dismissItem for one
 * TutorialReplayViewModel, taking the fragment, the view model and the join point from state slots
 * 0 to 2, and returning null.
 */
package com.bramenia.tutor.module.tutorialreplay;

import com.bramenia.tutor.module.tutorialreplay.viewmodel.TutorialReplayViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayItemDismissClosure extends AroundClosure {
    public ReplayItemDismissClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TutorialReplayListFragment.dismissItem((TutorialReplayListFragment) state[0], (TutorialReplayViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
