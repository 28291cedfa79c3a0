/*
 * Lets an AspectJ around advice carry on with enabling or disabling: run takes the fragment, the
 * flag and the join point from the captured state and calls DownloadFragment.setEnabled.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetEnabledClosure extends AroundClosure {

    public SetEnabledClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        // The flag is held boxed in the state array, so Conversions.booleanValue turns it back
        // into a primitive boolean.
        boolean enabled = Conversions.booleanValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        DownloadFragment.setEnabled(target, enabled, joinPoint);
        return null;
    }
}
