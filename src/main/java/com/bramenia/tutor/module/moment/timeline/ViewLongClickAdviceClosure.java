/*
 * Resumes the click handling of TimelineFragment's nested NewsSummaryClickListener from an around
 * advice.
 */
package com.bramenia.tutor.module.moment.timeline;

import android.view.View;

import com.bramenia.tutor.module.moment.timeline.TimelineFragment.NewsSummaryClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewLongClickAdviceClosure extends AroundClosure {
    public ViewLongClickAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The call goes to handleClick with the listener from slot 0 and the clicked view from
        // slot 1.
        NewsSummaryClickListener.handleClick((NewsSummaryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
