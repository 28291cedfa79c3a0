/*
 * AspectJ around-closure whose run ignores its argument, passes the captured state to
 * ClickListener.invokeCallback as listener (slot 0), clicked View (slot 1) and JoinPoint (slot 2),
 * and returns null.
 */
package com.bramenia.tutor.module.qa.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MentorQAEntryViewAroundClosure extends AroundClosure {
    public MentorQAEntryViewAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MentorQAEntryView.ClickListener.invokeCallback((MentorQAEntryView.ClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
