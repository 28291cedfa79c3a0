/*
 * Resumes the intercepted ChannelsPrefFragment check for around advice by running
 * allConfigurableChannelsClosedBody on the captured fragment and boxing its boolean result.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanAdviceClosureD extends AroundClosure {
    public BooleanAdviceClosureD(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects the fragment in slot 0 and the JoinPoint in slot 1.
        return Conversions.booleanObject(ChannelsPrefFragment.allConfigurableChannelsClosedBody((ChannelsPrefFragment) state[0], (JoinPoint) state[1]));
    }
}
