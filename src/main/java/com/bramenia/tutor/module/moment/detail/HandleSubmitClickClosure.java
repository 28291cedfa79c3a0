/*
 * Calls the static body of the nested SubmitCommentClickListener with the listener, clicked View
 * and join point taken from state, for around advice proceeding on that click.
 */
package com.bramenia.tutor.module.moment.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleSubmitClickClosure extends AroundClosure {
    public HandleSubmitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 holds the listener rather than the fragment, unlike most closures in this
        // package.
        MomentDetailFragment.SubmitCommentClickListener ajc$this = (MomentDetailFragment.SubmitCommentClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.SubmitCommentClickListener.handleSubmitClick_aroundBody62(ajc$this, view, joinPoint);
        return null;
    }
}
