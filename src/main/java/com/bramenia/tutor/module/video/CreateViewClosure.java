/*
 * Around closure that, when run, calls FullscreenVideoPlayFragment.setupView with the fragment,
 * LayoutInflater, View, Bundle and JoinPoint taken in order from state[0] to state[4], and returns
 * null; run's own args are ignored.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure extends AroundClosure
{
    public CreateViewClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
        throws java.lang.Throwable
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.setupView((com.bramenia.tutor.module.video.FullscreenVideoPlayFragment)state[0], (android.view.LayoutInflater)state[1], (android.view.View)state[2], (android.os.Bundle)state[3], (JoinPoint)state[4]);
        return null;
    }
}
