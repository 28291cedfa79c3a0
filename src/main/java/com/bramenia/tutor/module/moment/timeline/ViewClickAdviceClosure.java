/*
 * Resumes the click handling of TimelineFragment's nested MomentItemClickListener from an around
 * advice.
 */
package com.bramenia.tutor.module.moment.timeline;

import android.view.View;

import com.bramenia.tutor.module.moment.timeline.TimelineFragment.MomentItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickAdviceClosure extends AroundClosure {
    public ViewClickAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target is the listener, not the fragment, so slot 0 must hold a
        // MomentItemClickListener. Slot 1 is the clicked view.
        MomentItemClickListener.handleItemClick((MomentItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
