/*
 * Lets around advice proceed into OfflineCacheLessonEpisodesFragment.handleModeSwitch with the
 * captured fragment, mode flag and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HandleModeSwitchClosure extends AroundClosure {
    public HandleModeSwitchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] closureState = this.state;
        // The flag is stored as an object in slot 1 and is unboxed by Conversions.booleanValue
        // before the call. Exceptions propagate through the throws clause.
        OfflineCacheLessonEpisodesFragment.handleModeSwitch((OfflineCacheLessonEpisodesFragment) closureState[0], Conversions.booleanValue(closureState[1]), (JoinPoint) closureState[2]);
        return null;
    }
}
