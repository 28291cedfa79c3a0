/*
 * Around closure whose run calls BaseVideoFragment.resolveLayoutResId with the fragment in
 * state[0] and the JoinPoint in state[1], returning the int result boxed as an Integer.
 */
package com.bramenia.tutor.module.video.slices.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntResultClosure extends AroundClosure
{
    public IntResultClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(com.bramenia.tutor.module.video.slices.base.BaseVideoFragment.resolveLayoutResId((com.bramenia.tutor.module.video.slices.base.BaseVideoFragment)state[0], (JoinPoint)state[1]));
    }
}
