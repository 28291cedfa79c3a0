/*
 * Around closure that runs FullscreenVideoPlayFragment.onExternalStoragePermissionNeverAskAgain on
 * the fragment in state[0] with the JoinPoint in state[1], ignoring run's args and returning null.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DestroyClosure extends AroundClosure
{
    public DestroyClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.onExternalStoragePermissionNeverAskAgain((com.bramenia.tutor.module.video.FullscreenVideoPlayFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
