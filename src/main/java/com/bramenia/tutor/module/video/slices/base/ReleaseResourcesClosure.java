/*
 * When run, passes the fragment in state[0] and the JoinPoint in state[1] to
 * BaseVideoFragment.onDestroyViewBody and returns null; the args given to run are not used.
 */
package com.bramenia.tutor.module.video.slices.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseResourcesClosure extends AroundClosure
{
    public ReleaseResourcesClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.slices.base.BaseVideoFragment.onDestroyViewBody((com.bramenia.tutor.module.video.slices.base.BaseVideoFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
