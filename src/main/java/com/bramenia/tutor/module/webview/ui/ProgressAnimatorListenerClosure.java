/*
 * Runs the onAnimatorEvent body of CommonBrowserProgressView.ProgressAnimatorListener for an
 * around advice. The listener, the Animator and the JoinPoint sit at state indexes 0, 1 and 2, and
 * an array in any other order fails the casts with ClassCastException.
 */
package com.bramenia.tutor.module.webview.ui;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgressAnimatorListenerClosure extends AroundClosure {
    public ProgressAnimatorListenerClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonBrowserProgressView.ProgressAnimatorListener  bean = (CommonBrowserProgressView.ProgressAnimatorListener) state[0];
        Animator animator = (Animator) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        CommonBrowserProgressView.ProgressAnimatorListener.onAnimatorEventBody(bean, animator, thiz);
        return null;
    }
}
