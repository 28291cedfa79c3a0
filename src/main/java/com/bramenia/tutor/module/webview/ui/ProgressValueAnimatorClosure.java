/*
 * Proceeds into the onAnimationUpdate body of CommonBrowserProgressView.ProgressValueAnimator for
 * an around advice. It passes the animator object, the ValueAnimator being updated and the
 * JoinPoint, taken from state slots 0, 1 and 2.
 */
package com.bramenia.tutor.module.webview.ui;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgressValueAnimatorClosure extends AroundClosure {
    public ProgressValueAnimatorClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonBrowserProgressView.ProgressValueAnimator  bean = (CommonBrowserProgressView.ProgressValueAnimator) state[0];
        ValueAnimator animator = (ValueAnimator) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        CommonBrowserProgressView.ProgressValueAnimator.onAnimationUpdateBody(bean, animator, thiz);
        // No value from the update body is passed back to the advice.
        return null;
    }
}
