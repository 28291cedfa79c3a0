/*
 * Resumes TimelineFragment's list item-click handling from an around advice, using the captured
 * target and arguments.
 */
package com.bramenia.tutor.module.moment.timeline;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdapterItemClickAdviceClosure extends AroundClosure {
    public AdapterItemClickAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the body's parameters: fragment, adapter view, clicked view,
        // boxed position, boxed row id, join point.
        TimelineFragment.onItemClickBody((TimelineFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
