/*
 * Around closure that calls FullscreenVideoPlayFragment.onRequestPermissionsResult2 with the
 * fragment, the request code unboxed from state[1], the permissions String[], the int[] grant
 * results and the JoinPoint, returning null and letting any Throwable propagate.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionResultClosure extends AroundClosure
{
    public PermissionResultClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
        throws java.lang.Throwable
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.onRequestPermissionsResult2((com.bramenia.tutor.module.video.FullscreenVideoPlayFragment)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (java.lang.String[])state[2], (int[])state[3], (JoinPoint)state[4]);
        return null;
    }
}
