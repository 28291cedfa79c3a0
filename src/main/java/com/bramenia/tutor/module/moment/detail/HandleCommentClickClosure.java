/*
 * Forwards a click on the fragment's nested CommentClickListener to its static body method,
 * restoring the listener, the clicked View and the join point from state.
 */
package com.bramenia.tutor.module.moment.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleCommentClickClosure extends AroundClosure {
    public HandleCommentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the listener instance, not the fragment, so handleClick_aroundBody64 receives
        // the listener as its target.
        MomentDetailFragment.CommentClickListener ajc$this = (MomentDetailFragment.CommentClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.CommentClickListener.handleClick_aroundBody64(ajc$this, view, joinPoint);
        return null;
    }
}
