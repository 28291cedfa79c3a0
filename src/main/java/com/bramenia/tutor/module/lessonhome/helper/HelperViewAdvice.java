/*
 * Around-closure that forwards a stored GoCommentClickListener, the clicked View and the join
 * point to GoCommentClickListener.dismissAndInvoke, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.helper;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelperViewAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        GoCommentClickListener.dismissAndInvoke((GoCommentClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public HelperViewAdvice(Object[] args) {
        super(args);
    }
}
