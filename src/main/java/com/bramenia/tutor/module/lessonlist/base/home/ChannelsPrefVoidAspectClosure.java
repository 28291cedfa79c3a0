/*
 * Lets around advice proceed into ChannelsPrefFragment.finishChannelConfigBody with the fragment
 * and JoinPoint from state. run returns null because the body returns nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelsPrefVoidAspectClosure extends AroundClosure {
    public ChannelsPrefVoidAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ChannelsPrefFragment.finishChannelConfigBody((ChannelsPrefFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
