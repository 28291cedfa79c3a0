/*
 * Lets around advice proceed into the static
 * OfflineCacheLessonEpisodesFragment.createBundleWrapper and returns what it builds.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateBundleWrapperClosure extends AroundClosure {
    public CreateBundleWrapperClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Slot 0 holds the int boxed as an object and is unboxed by Conversions.intValue. The
        // String is in slot 1 and the JoinPoint in slot 2.
        return OfflineCacheLessonEpisodesFragment.createBundleWrapper(Conversions.intValue(closureState[0]), (String) closureState[1], (JoinPoint) closureState[2]);
    }
}
