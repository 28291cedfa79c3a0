/*
 * Around-closure that forwards a stored EvaluateCancelListener, the clicked View and the join
 * point to EvaluateCancelListener.cancelAndDismiss, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.helper;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelperClickAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        EvaluateCancelListener.cancelAndDismiss((EvaluateCancelListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public HelperClickAdvice(Object[] args) {
        super(args);
    }
}
