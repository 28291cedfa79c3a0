/*
 * Around closure that calls FullscreenVideoPlayFragment.interceptOnBackPressed with the fragment
 * in state[0] and the JoinPoint in state[1], boxing the boolean result; any Throwable from that
 * call propagates out of run.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IsReadyClosure extends AroundClosure
{
    public IsReadyClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
        throws java.lang.Throwable
    {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.booleanObject(com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.interceptOnBackPressed((com.bramenia.tutor.module.video.FullscreenVideoPlayFragment)state[0], (JoinPoint)state[1]));
    }
}
