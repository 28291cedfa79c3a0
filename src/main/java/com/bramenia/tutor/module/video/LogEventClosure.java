/*
 * Around closure for the static FullscreenVideoPlayFragment.createBundle: run unboxes the int,
 * boolean and long held in state[1], state[3] and state[5], passes them with the three Strings and
 * the JoinPoint in state[6], and returns the result unchanged.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogEventClosure extends AroundClosure
{
    public LogEventClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        return com.bramenia.tutor.module.video.FullscreenVideoPlayFragment.createBundle((java.lang.String)state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (java.lang.String)state[2], org.aspectj.runtime.internal.Conversions.booleanValue(state[3]), (java.lang.String)state[4], org.aspectj.runtime.internal.Conversions.longValue(state[5]), (JoinPoint)state[6]);
    }
}
