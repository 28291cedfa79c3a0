/*
 * AspectJ around-advice closure whose run replays ChannelsPrefFragment.restoreArguments using the
 * fragment, Bundle and join point held in its state array.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.runtime.internal.AroundClosure;

public class InvokeAWithBundle extends AroundClosure {

    public InvokeAWithBundle(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] dpParam) throws Throwable {
        // The casts need the order fragment, Bundle, JoinPoint; any other order throws
        // ClassCastException.
        Object[] state = this.state;
        com.bramenia.tutor.module.lessonlist.base.home.ChannelsPrefFragment.restoreArguments(( com.bramenia.tutor.module.lessonlist.base.home.ChannelsPrefFragment ) state[0], ( android.os.Bundle ) state[1], ( org.aspectj.lang.JoinPoint ) state[2]);
        return null;
    }
}
