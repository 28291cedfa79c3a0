/*
 * Around closure that calls RetryClickListener.onRetryClick with the listener in state[0], the
 * clicked View in state[1] and the JoinPoint in state[2], returning null.
 */
package com.bramenia.tutor.module.video.slices.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewAttachClosure extends AroundClosure
{
    public ViewAttachClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.slices.base.RetryClickListener.onRetryClick((com.bramenia.tutor.module.video.slices.base.RetryClickListener)state[0], (android.view.View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
