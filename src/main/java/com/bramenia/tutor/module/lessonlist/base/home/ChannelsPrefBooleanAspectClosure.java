/*
 * Proceeds into ChannelsPrefFragment.interceptBackBody with the fragment and JoinPoint captured in
 * state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelsPrefBooleanAspectClosure extends AroundClosure {
    public ChannelsPrefBooleanAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive boolean result is boxed, so the advice receives it as an Object.
        return Conversions.booleanObject(ChannelsPrefFragment.interceptBackBody((ChannelsPrefFragment)state[0], (JoinPoint)state[1]));
    }
}
