/*
 * Around closure that runs FullscreenVideoPlayFragment.finishWithState on the fragment in state[0]
 * with the JoinPoint in state[1] and returns null, ignoring the args passed to run.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClosure extends AroundClosure
{
    public ResumeClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.finishWithState((com.bramenia.tutor.module.video.FullscreenVideoPlayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
