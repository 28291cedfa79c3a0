/*
 * Around closure that calls FullscreenVideoPlayFragment.onControlBarVisibilityChange with the
 * fragment in state[0], the boolean unboxed from state[1] and the JoinPoint in state[2], then
 * returns null.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VisibilityHintClosure extends AroundClosure
{
    public VisibilityHintClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.onControlBarVisibilityChange((com.bramenia.tutor.module.video.FullscreenVideoPlayFragment)state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
