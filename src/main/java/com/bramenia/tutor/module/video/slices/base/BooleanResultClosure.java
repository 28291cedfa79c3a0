/*
 * When run, calls BaseVideoFragment.interceptOnBackPressedBody with the fragment in state[0] and
 * the JoinPoint in state[1] and returns its boolean result boxed as a Boolean; run's args are
 * ignored.
 */
package com.bramenia.tutor.module.video.slices.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BooleanResultClosure extends AroundClosure
{
    public BooleanResultClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.booleanObject(com.bramenia.tutor.module.video.slices.base.BaseVideoFragment.interceptOnBackPressedBody((com.bramenia.tutor.module.video.slices.base.BaseVideoFragment)state[0], (JoinPoint)state[1]));
    }
}
