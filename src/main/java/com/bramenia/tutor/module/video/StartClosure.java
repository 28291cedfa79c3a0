/*
 * Around closure whose run calls FullscreenVideoPlayFragment.checkAndDownload with the fragment in
 * state[0] and the JoinPoint in state[1], returns null, and lets any Throwable from that call
 * propagate.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartClosure extends AroundClosure
{
    public StartClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
        throws java.lang.Throwable
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.checkAndDownload((com.bramenia.tutor.module.video.FullscreenVideoPlayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
