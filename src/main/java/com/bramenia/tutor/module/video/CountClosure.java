/*
 * AspectJ around closure whose run calls FullscreenVideoPlayFragment.getLayoutResId with the
 * fragment in state[0] and the JoinPoint in state[1], then boxes the int result as an Integer.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CountClosure extends AroundClosure
{
    public CountClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.getLayoutResId((com.bramenia.tutor.module.video.FullscreenVideoPlayFragment)state[0], (JoinPoint)state[1]));
    }
}
