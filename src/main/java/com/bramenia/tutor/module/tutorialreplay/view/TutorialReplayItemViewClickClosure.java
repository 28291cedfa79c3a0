/*
 * AspectJ around closure that proceeds into TutorialReplayItemView.BindClickListener.invokeClick,
 * passing the listener from slot 0, the clicked View and the join point.
 */
package com.bramenia.tutor.module.tutorialreplay.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TutorialReplayItemViewClickClosure extends AroundClosure {
    public TutorialReplayItemViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TutorialReplayItemView.BindClickListener.invokeClick((TutorialReplayItemView.BindClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // No value is handed back to the advice.
        return null;
    }
}
